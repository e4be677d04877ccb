/*
 * Robolectric tests of the password-change screen against the backend. One test signs up a user
 * through Backend and opens the screen from SettingsActivity's changePwd button. It enters a
 * matching new password, waits on the main looper for the Success dialog, dismisses it, and proves
 * the change by logging in again. The other test enters two passwords that differ only in case,
 * and checks for an error on the confirm field, no dialog, and a still-valid Backend.PASSWORD.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsPwdChngActivityTest {

    @Test
    public void changePwdSetsTheNewPasswordForAnEmailAccount() throws Exception {
        String email = Backend.signUp("Hana", 0).getEmail();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.changePwd).performClick();
        // Robolectric records the started intent instead of launching it, so the next line builds
        // the screen from that intent and gets the extras that SettingsActivity put in.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsPwdChngActivity.class.getName(), started.getComponent().getClassName());
        SettingsPwdChngActivity screen = Robolectric.buildActivity(SettingsPwdChngActivity.class, started).setup().get();

        ((EditText) screen.findViewById(R.id.newPwd)).setText("newsecret");
        ((EditText) screen.findViewById(R.id.confirmPwd)).setText("newsecret");
        screen.findViewById(R.id.button).performClick();
        // A one-slot array lets the lambda hand back the dialog it found, because a captured local
        // must stay effectively final.
        AlertDialog[] dialog = new AlertDialog[1];
        // The save reply arrives on the main looper, so Wait.until idles it repeatedly; matching
        // the title keeps any other dialog from ending the wait.
        Wait.until("the Success dialog", () -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && "Success".equals(String.valueOf(shadowOf(dialog[0]).getTitle())));
        dialog[0].getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // AlertDialog delivers a button click as a Handler message, so the listener, and any
        // finish() it calls, runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, screen.isFinishing());

        // Logging out first makes logIn check the stored password; Parse's logIn throws on a wrong
        // one, so the old password no longer works here.
        ParseUser.logOut();
        assertEquals(email, ParseUser.logIn(email, "newsecret").getEmail());
    }

    @Test
    public void unmatchedPasswordsAreRefused() throws Exception {
        String email = Backend.signUp("Ida", 0).getEmail();
        SettingsPwdChngActivity screen = Robolectric.buildActivity(SettingsPwdChngActivity.class).setup().get();
        EditText confirm = screen.findViewById(R.id.confirmPwd);
        ((EditText) screen.findViewById(R.id.newPwd)).setText("newsecret");
        // Only the last letter's case differs, so the screen must compare case-sensitively to
        // refuse this pair.
        confirm.setText("newsecreT");
        screen.findViewById(R.id.button).performClick();

        assertEquals(screen.getString(R.string.error_unmatched_passwords), String.valueOf(confirm.getError()));
        // Robolectric clears the latest dialog between tests, so null means this click opened
        // none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ParseUser.logOut();
        // The original password still logs in, which shows that the refused attempt changed
        // nothing on the backend.
        assertEquals(email, ParseUser.logIn(email, Backend.PASSWORD).getEmail());
    }
}
