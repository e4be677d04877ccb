// Stand-in for the Branch link service's error type: the stand-in resolves links itself, so a
// session never ends with one; it carries a message as the app reads it.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
