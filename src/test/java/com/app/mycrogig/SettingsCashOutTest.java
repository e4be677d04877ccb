/*
 * Robolectric tests drive the cash-out dialog of SettingsActivity. Each test signs a user up with
 * some points and may store a PayPal email, payout timestamp or payout account on the user. It
 * then opens the dialog and checks the dialog that results, the user's backend row and any
 * PayoutRequest or PayoutAccount rows. All but the email-format test tap the 5 USD payout through
 * payOut5. In the first test, the first payout only creates the payout account, while the next
 * takes 5000 points and files a request. click idles the main looper, so the work a button posts
 * runs before the next check.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cash-out dialog of SettingsActivity: the PayPal e-mail and the 5, 10 and 25 USD payouts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCashOutTest {

    @Test
    public void paypalEmailThenTheFirstPayoutOpensTheAccountAndTheNextTakesThePoints() throws Exception {
        // 9750 points cover one 5 USD payout of 5000 points, leaving 4750.
        ParseUser user = Backend.signUp("Cara", 9750);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        AlertDialog cashOut = openCashOut(activity);
        cashOut.findViewById(R.id.paypalBtn).performClick();
        AlertDialog setup = ShadowAlertDialog.getLatestAlertDialog();
        // The email dialog's single input is found by searching its window.
        findEditText(setup.getWindow().getDecorView()).setText("cara.pay@test.example");
        click(setup, AlertDialog.BUTTON_POSITIVE);
        click(Wait.dialog("Success", "Paypal Email Saved."), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("cara.pay@test.example", userRow(user).getString("paypalEmail"));

        cashOut = openCashOut(activity);
        // Once the email is saved, the PayPal button is disabled and the label shows the stored
        // address.
        assertFalse(cashOut.findViewById(R.id.paypalBtn).isEnabled()); // set once
        assertEquals("cara.pay@test.example", ((TextView) cashOut.findViewById(R.id.paypalEmailLbl)).getText().toString());
        // With isPaymentSaved not yet set, this payout only creates the account. points_c stays
        // 9750, and a PayoutAccount row holds the user's new payToken.
        payOut5(cashOut);
        click(Wait.dialog("Success", "Payment Account Created."), AlertDialog.BUTTON_NEUTRAL);
        JSONObject row = userRow(user);
        assertTrue(row.getBoolean("isPaymentSaved"));
        String payToken = row.getString("payToken");
        assertEquals(1, Backend.find("PayoutAccount", new JSONObject().put("token", payToken)).length());
        assertEquals(9750, row.getInt("points_c"));

        // The second payout files a request for "5.00" to that token and email. 9750 - 5000 leaves
        // 4750, both on the backend and on screen as "4.75 USD".
        payOut5(openCashOut(activity));
        Wait.dialog("Success", "Payout Request sent.");
        JSONArray requests = Backend.find("PayoutRequest", new JSONObject().put("postedByUser", user.getObjectId()));
        assertEquals(1, requests.length());
        assertEquals("5.00", requests.getJSONObject(0).getString("payoutAmount"));
        assertEquals(payToken, requests.getJSONObject(0).getString("payoutDestToken"));
        assertEquals("cara.pay@test.example", requests.getJSONObject(0).getString("payoutEmail"));
        assertEquals(4750, userRow(user).getInt("points_c"));
        assertEquals("4750", ((TextView) activity.findViewById(R.id.inAppTotalLbl)).getText().toString());
        assertEquals("4.75 USD", ((TextView) activity.findViewById(R.id.payoutTotalLbl)).getText().toString());
    }

    @Test
    public void pointsCreditedOnTheServerMeanwhileAreKeptByAPayout() throws Exception {
        ParseUser user = userWithPaypal("Hugo", 6000);
        user.put("isPaymentSaved", true);
        user.put("payToken", "token-hugo");
        user.save();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Points collected on another device after this screen loaded the user.
        Backend.call("PUT", "/users/" + user.getObjectId(), new JSONObject()
                .put("points_c", new JSONObject().put("__op", "Increment").put("amount", 1000)));

        // The payout is taken from the server's value, not the screen's stale one. 6000 + 1000 =
        // 7000, less 5000, leaves 2000, whereas the loaded 6000 would give 1000.
        payOut5(openCashOut(activity));
        Wait.dialog("Success", "Payout Request sent.");
        assertEquals(2000, userRow(user).getInt("points_c"));
        assertEquals("2000", ((TextView) activity.findViewById(R.id.inAppTotalLbl)).getText().toString());
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        // 4999 is one point short of the 5000 a 5 USD payout takes, so it is refused before any
        // payout account is made.
        ParseUser user = userWithPaypal("Dan", 4999);
        payOut5(openCashOut(Robolectric.buildActivity(SettingsActivity.class).setup().get()));
        Wait.dialog("Error", "Not enough points for Cash-Out.");
        assertFalse(userRow(user).has("payToken"));
    }

    @Test
    public void aSecondPayoutWithinSevenDaysIsRefused() throws Exception {
        ParseUser user = userWithPaypal("Eve", 20000);
        // The last payout was 6 days (518,400,000 ms) ago, inside the seven-day limit; 6L makes
        // the product a long.
        user.put("payoutTimestamp", System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000);
        user.put("isPaymentSaved", true);
        user.save();
        payOut5(openCashOut(Robolectric.buildActivity(SettingsActivity.class).setup().get()));
        Wait.dialog("Error", "Only one transaction allowed per week.");
        assertEquals(20000, userRow(user).getInt("points_c"));
        assertEquals(0, Backend.find("PayoutRequest", new JSONObject().put("postedByUser", user.getObjectId())).length());
    }

    @Test
    public void aPayoutWithoutPaypalEmailAsksForIt() throws Exception {
        ParseUser user = Backend.signUp("Finn", 20000);
        AlertDialog cashOut = openCashOut(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        payOut5(cashOut);
        Wait.dialog("Paypal Missing", "Please enter your paypal details");
        // The cash-out dialog stays open behind the missing-email notice, and no payout account is
        // created.
        assertTrue(cashOut.isShowing());
        assertFalse(userRow(user).has("payToken"));
    }

    @Test
    public void aPaypalEmailWithoutAtIsNotSaved() throws Exception {
        ParseUser user = Backend.signUp("Gus", 0);
        AlertDialog cashOut = openCashOut(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        cashOut.findViewById(R.id.paypalBtn).performClick();
        AlertDialog setup = ShadowAlertDialog.getLatestAlertDialog();
        findEditText(setup.getWindow().getDecorView()).setText("gus.test.example");
        click(setup, AlertDialog.BUTTON_POSITIVE);
        Wait.dialog("Error", "Invalid Email Format.");
        // Neither the backend row nor the cached current user may hold the rejected email.
        assertFalse(userRow(user).has("paypalEmail"));
        assertFalse(ParseUser.getCurrentUser().has("paypalEmail"));
    }

    private static ParseUser userWithPaypal(String name, int points) throws Exception {
        ParseUser user = Backend.signUp(name, points);
        user.put("paypalEmail", name.toLowerCase() + ".pay@test.example");
        user.save();
        return user;
    }

    private static AlertDialog openCashOut(SettingsActivity activity) {
        activity.findViewById(R.id.payoutBtn).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps 5 USD and continues in its confirmation. */
    private static void payOut5(AlertDialog cashOut) {
        cashOut.findViewById(R.id.payout5Btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing title into "null", so a dialog without a title fails the
        // assertion instead of throwing.
        assertEquals("Confirm", String.valueOf(shadowOf(confirm).getTitle()));
        click(confirm, AlertDialog.BUTTON_POSITIVE);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs the work the button posted, such as showing the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText findEditText(View view) {
        // Depth-first search that returns the first EditText in child order, or null if there is
        // none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JSONObject userRow(ParseUser user) throws Exception {
        // Reads the user from the backend by objectId; getJSONObject(0) throws if no row matches.
        return Backend.find("_User", new JSONObject().put("objectId", user.getObjectId())).getJSONObject(0);
    }
}
