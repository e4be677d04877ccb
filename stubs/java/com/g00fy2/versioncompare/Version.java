// Stand-in for com.g00fy2.versioncompare.Version (not served from a Maven repository): compares
// dotted version names part by part as numbers ("3.0" < "3.0.1" < "3.10"); a missing part counts
// as 0, and each part counts only its leading digits.
package com.g00fy2.versioncompare;

public class Version {
    private final int[] parts;

    public Version(String version) {
        parts = parse(version);
    }

    public boolean isLowerThan(String otherVersion) {
        if (otherVersion == null) {
            return false;
        }
        int[] other = parse(otherVersion);
        for (int i = 0; i < Math.max(parts.length, other.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.length ? other[i] : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static int[] parse(String version) {
        String[] split = version.trim().split("\\.");
        int[] numbers = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            int end = 0;
            while (end < split[i].length() && Character.isDigit(split[i].charAt(end))) {
                end++;
            }
            numbers[i] = end == 0 ? 0 : Integer.parseInt(split[i].substring(0, end));
        }
        return numbers;
    }
}
