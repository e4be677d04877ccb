/*
 * Robolectric tests for LoginActivity's sign-in and sign-up, the launcher entry, the password
 * reset dialog, the remember-me choice and the refused third-party sign-in button, plus the
 * onboarding tour. Sign-up and login fill the form views and click, then read started activities
 * from the shadow. Backend then checks the new _User, the Referral for a hash stored in
 * preferences, the Outbox mails and the installation's owner. Many tests log out first so the
 * screen shows its form instead of moving on. find and all walk the view tree for views that have
 * no id to look up.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.parse.ParseInstallation;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signUpCreatesTheUserAppliesTheStoredReferralAndMailsAWelcome() throws Exception {
        ParseUser.logOut();
        // A random hash is stored under referral_hash before the screen opens. commit() writes it
        // synchronously, so sign-up can read it.
        String hash = ParseHelper.generateMD5Hash(UUID.randomUUID().toString());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("referral_hash", hash).commit();
        String email = "sam." + UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The sign-up button swaps in a form. Idling the main looper completes that, so
        // fragment_container holds the new fields.
        activity.findViewById(R.id.button_signup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = activity.findViewById(R.id.fragment_container);
        ((EditText) form.findViewById(R.id.edit_email)).setText(email);
        ((EditText) form.findViewById(R.id.edit_name)).setText("Sam Doe");
        ((EditText) form.findViewById(R.id.edit_password)).setText("secret1");
        ((EditText) form.findViewById(R.id.edit_password2)).setText("secret1");
        form.findViewById(R.id.button_submit).performClick();

        List<String> started = new ArrayList<>();
        Wait.until("MainActivity and the tour", () -> {
            // Each pass drains every recorded intent. Inserting at index 0 reverses the recording
            // order, so MainActivity, checked first, must be the one started last.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(0, i.getComponent().getClassName());
            }
            return started.size() == 2;
        });
        assertEquals(MainActivity.class.getName(), started.get(0));
        assertEquals(AppOnboardingActivity.class.getName(), started.get(1));

        JSONObject user = Backend.find("_User", new JSONObject().put("email", email)).getJSONObject(0);
        assertEquals(email, user.getString("username"));
        assertEquals("Sam Doe", user.getString("fullName"));
        assertEquals(email.split("@")[0], user.getString("handle"));
        assertEquals(0, user.getInt("points_c"));
        assertEquals(0, user.getInt("loginType"));
        JSONArray referral = Backend.await("Referral", new JSONObject().put("usrHash", hash));
        // The referral row is credited 10 points and is not yet collected.
        assertEquals(10, referral.getJSONObject(0).getInt("pointsCount"));
        assertFalse(referral.getJSONObject(0).getBoolean("isCollected"));
        JSONArray mail = Backend.await("Outbox", Backend.to(email));
        assertEquals("Sam Doe, Welcome to MycroGig App.", mail.getJSONObject(0).getString("subject"));
    }

    @Test
    public void leavingTheScreenBeforeTheSignUpReplyStillMailsTheWelcome() throws Exception {
        ParseUser.logOut();
        String email = "lea." + UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().findViewById(R.id.button_signup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = screen.get().findViewById(R.id.fragment_container);
        ((EditText) form.findViewById(R.id.edit_email)).setText(email);
        ((EditText) form.findViewById(R.id.edit_name)).setText("Lea");
        ((EditText) form.findViewById(R.id.edit_password)).setText("secret1");
        ((EditText) form.findViewById(R.id.edit_password2)).setText("secret1");
        form.findViewById(R.id.button_submit).performClick();
        // The screen is destroyed right after submit, before the reply. The welcome mail must
        // still be sent.
        screen.pause().stop().destroy();

        assertEquals("Lea, Welcome to MycroGig App.", Backend.outbox("email", email).getString("subject"));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensMain() throws Exception {
        String email = Backend.signUp("Lena", 0).getEmail();
        ParseUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText emailEdit = activity.findViewById(R.id.edit_email);
        EditText passwordEdit = activity.findViewById(R.id.edit_password);
        Button login = activity.findViewById(R.id.button_login);

        emailEdit.setText(email);
        passwordEdit.setText("wrong-password");
        login.performClick();
        // A wrong password shows an error on the password field and leaves nobody signed in.
        Wait.until("the refusal", () -> passwordEdit.getError() != null);
        assertNull(ParseUser.getCurrentUser());

        passwordEdit.setText(Backend.PASSWORD);
        login.performClick();
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda store the intent it takes from the shadow.
        Wait.until("MainActivity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(email, ParseUser.getCurrentUser().getEmail());
        // Pushes are addressed by e-mail: this device's installation now belongs to the user.
        String installation = ParseInstallation.getCurrentInstallation().getInstallationId();
        assertEquals(1, Backend.await("_Installation", new JSONObject().put("installationId", installation).put("owner", email)).length());
    }

    @Test
    public void loginFormIsCheckedWithSignUpsRulesBeforeAnyCall() {
        ParseUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText emailEdit = activity.findViewById(R.id.edit_email);
        EditText passwordEdit = activity.findViewById(R.id.edit_password);

        // "no-at-sign" breaks the e-mail rule and "1234" breaks the password rule. Both errors
        // appear from a single click.
        emailEdit.setText("no-at-sign");
        passwordEdit.setText("1234");
        activity.findViewById(R.id.button_login).performClick();
        assertEquals(activity.getString(R.string.error_invalid_email), emailEdit.getError().toString());
        assertEquals(activity.getString(R.string.error_invalid_password), passwordEdit.getError().toString());

        // Empty fields report field-required errors instead, the loading layout stays hidden and
        // no activity is started.
        emailEdit.setText("");
        passwordEdit.setText("");
        activity.findViewById(R.id.button_login).performClick();
        assertEquals(activity.getString(R.string.error_field_required), emailEdit.getError().toString());
        assertEquals(activity.getString(R.string.error_field_required), passwordEdit.getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launcherIsLoginAndASignedInUserGoesStraightToMain() throws Exception {
        // The launcher intent comes from the manifest and must name LoginActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Backend.signUp("Ivo", 0);

        // Opened with the launcher intent while a user is signed in, the screen must start
        // MainActivity and finish itself.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheAddressThenMailsAResetLink() throws Exception {
        String email = Backend.signUp("Rita", 0).getEmail();
        ParseUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.forgot_password).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText address = dialog.findViewById(R.id.edEmail);

        address.setText("no-at-sign");
        // An invalid address sets the field's error and keeps the dialog open.
        dialog.findViewById(R.id.button).performClick();
        assertEquals(activity.getString(R.string.error_invalid_email), address.getError().toString());

        address.setText(email);
        dialog.findViewById(R.id.button).performClick();
        Wait.until("the sent message", () -> activity.getString(R.string.reset_password_sent).equals(ShadowToast.getTextOfLatestToast()));
        // After a valid address, the confirmation toast appears and the dialog is dismissed.
        assertFalse(dialog.isShowing());
        JSONArray mail = Backend.await("Outbox", Backend.to(email));
        // The mailed body must contain a reset link on the backend's server.
        assertTrue(mail.getJSONObject(0).getString("body").contains(Backend.SERVER + "/apps/YOUR_PARSE_APP_ID/request_password_reset?token="));
    }

    @Test
    public void rememberMeDecidesWhetherTheNextStartKeepsTheSession() throws Exception {
        String email = Backend.signUp("Remy", 0).getEmail();
        // The order is without remember-me first, then with it. Each round logs out before signing
        // in again.
        for (boolean remember : new boolean[] {false, true}) {
            ParseUser.logOut();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.edit_email)).setText(email);
            ((EditText) login.findViewById(R.id.edit_password)).setText(Backend.PASSWORD);
            ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(remember);
            login.findViewById(R.id.button_login).performClick();
            Wait.until("MainActivity", () -> shadowOf(login).getNextStartedActivity() != null);

            // A second LoginActivity stands in for the next app start and shows whether the
            // session survived.
            LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
            if (remember) {
                assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
            } else {
                // Without remember-me the session is gone on the next start and the form stays
                // visible.
                assertNull(ParseUser.getCurrentUser());
                assertEquals(View.VISIBLE, next.findViewById(R.id.main_layout).getVisibility());
            }
        }
    }

    @Test
    public void facebookButtonShowsThatFacebookSignInIsRefused() {
        ParseUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.button_facebook_login).performClick();

        // The button shows a toast saying sign-in is not available, signs nobody in and starts
        // nothing.
        Wait.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
        assertNull(ParseUser.getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void onboardingTourFinishesOnItsLastPage() {
        Activity tour = Robolectric.buildActivity(AppOnboardingActivity.class).setup().get();
        // The pager is found by type because the tour's views are looked up without ids.
        ViewPager pager = find(tour.getWindow().getDecorView(), ViewPager.class);
        assertEquals(5, pager.getAdapter().getCount());

        // Index 4 is the last of the five pages.
        pager.setCurrentItem(4);
        Button finish = null;
        for (View v : all(tour.getWindow().getDecorView())) {
            // The loop keeps the last Button whose text is Finish.
            if (v instanceof Button && "Finish".contentEquals(((Button) v).getText())) {
                finish = (Button) v;
            }
        }
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        assertTrue(tour.isFinishing());
    }

    private static <T> T find(View root, Class<T> type) {
        for (View v : all(root)) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        // When no view of the type exists, an error naming the type is thrown instead of returning
        // null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        // The list grows while it is indexed, so the walk is breadth-first. The root comes first,
        // then its children and so on, and every view ends up in the result.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) views.get(i);
                for (int c = 0; c < g.getChildCount(); c++) {
                    views.add(g.getChildAt(c));
                }
            }
        }
        return views;
    }
}
