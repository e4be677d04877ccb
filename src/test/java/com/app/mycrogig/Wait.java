package com.app.mycrogig;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseUser;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: the app's Parse callbacks arrive on it. */
final class Wait {
    private Wait() {
    }

    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for: " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The showing dialog with this title, once its message holds the given part. */
    static AlertDialog dialog(String title, String messagePart) {
        AlertDialog[] dialog = new AlertDialog[1];
        until("the dialog " + title, () -> {
            dialog[0] = ShadowAlertDialog.getLatestAlertDialog();
            return dialog[0] != null && dialog[0].isShowing()
                    && title.equals(String.valueOf(shadowOf(dialog[0]).getTitle()))
                    && String.valueOf(shadowOf(dialog[0]).getMessage()).contains(messagePart);
        });
        return dialog[0];
    }

    /** Ends the user's sessions on the backend, pulls to refresh, and waits for the failed refresh to stop the spinner. */
    static void failedRefresh(ParseUser user, SwipeRefreshLayout pull, SwipeRefreshLayout.OnRefreshListener screen) throws Exception {
        Backend.endSessions(user);
        pull.setRefreshing(true);
        screen.onRefresh();
        until("the spinner to stop", () -> !pull.isRefreshing());
    }
}
