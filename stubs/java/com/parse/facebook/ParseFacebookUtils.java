// Stand-in for Parse's Facebook utilities (a sign-in service that is not rebuilt here): no user is
// linked to Facebook, and Facebook sign-in answers that it is not available.
package com.parse.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.Collection;

import bolts.Task;

public final class ParseFacebookUtils {
    private ParseFacebookUtils() {
    }

    public static void initialize(Context context) {
        FacebookSdk.sdkInitialize(context);
    }

    public static boolean isLinked(ParseUser user) {
        return false;
    }

    // Answers on the main thread, as Parse callbacks do, with the error and no user.
    public static Task<ParseUser> logInWithReadPermissionsInBackground(Activity activity,
            Collection<String> permissions, final LogInCallback callback) {
        final ParseException error = new ParseException(ParseException.OTHER_CAUSE,
                "Facebook sign-in is not available here.");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null, error);
                }
            });
        }
        return Task.forError(error);
    }

    // No Facebook screen is ever started, so no result is Facebook's.
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
