// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt here): it keeps the app's
// context so that getCacheDir() gives the app's real cache folder.
package com.facebook;

import android.content.Context;

import java.io.File;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void fullyInitialize() {
    }

    public static File getCacheDir() {
        return applicationContext.getCacheDir();
    }
}
