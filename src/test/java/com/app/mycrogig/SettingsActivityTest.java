/*
 * Robolectric tests drive SettingsActivity against the test backend and the payment libraries'
 * screens. Each test signs a user up with Backend, builds the activity, and acts through its
 * views, dialogs and started intents. It then checks what is shown, what is started and, in most
 * tests, the user's backend row. Screens started for a result, such as the cropper and the PayPal
 * drop-in, are built as real activities from the captured intent, and their outcome is passed back
 * with receiveResult. Besides Wait's polling helpers, idle runs the main looper over a span of
 * wall-clock time so background replies are handled.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.TestStore;
import com.braintreepayments.api.dropin.DropInActivity;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;
import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.hyperwallet.android.ui.HyperwalletScreenActivity;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * After every test TestStore's paid flag goes back to false, so a test that turns payment on
     * cannot leak it into the next one.
     */
    @After
    public void storeStaysUnpaid() {
        TestStore.setPaid(false);
    }

    @Test
    public void profileShowsPostsPointsInUsdAndSaveInfoSavesNameAndHandle() throws Exception {
        // The second argument seeds the user's points. The assertions expect 4750 points to show
        // as "4750" and as "4.75 USD", that is 1000 points per dollar.
        ParseUser user = Backend.signUp("Nora", 4750);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Posts: 0", text(activity, R.id.postCount));
        assertEquals("4750", text(activity, R.id.inAppTotalLbl));
        assertEquals("4.75 USD", text(activity, R.id.payoutTotalLbl));
        assertEquals("Nora", text(activity, R.id.name));
        assertEquals(user.getEmail(), text(activity, R.id.email));

        ((EditText) activity.findViewById(R.id.name)).setText("Nora Vale");
        ((EditText) activity.findViewById(R.id.displayName)).setText("noravale");
        // Saving must bring up a "Success" dialog with the message "Info change", and its neutral
        // button closes the screen.
        activity.findViewById(R.id.button).performClick();
        Wait.dialog("Success", "Info change").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        Wait.until("the screen closes", activity::isFinishing);
        // The row is read from the backend rather than the local user, so the name and handle are
        // checked as saved on the server.
        JSONObject row = userRow(user);
        assertEquals("Nora Vale", row.getString("fullName"));
        assertEquals("noravale", row.getString("handle"));
    }

    /**
     * NATIVE graphics mode gives real bitmap encoding and decoding, which the JPEG written below
     * and the crop both need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPictureIsCroppedAndSavedAsProfileImg() throws Exception {
        ParseUser user = Backend.signUp("Ivo", 0);
        // Both permissions are granted up front so the camera path runs without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fake camera activity with an image-capture filter gives the capture intent something
        // to resolve to.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(camera, captureFilter());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        NameInitialsCircleImageView avatar = activity.findViewById(R.id.avatarImg);
        assertNull(avatar.getDrawable()); // the initials

        avatar.performClick();
        // The positive button of the picture-source dialog picks the camera.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture intent names the file the camera should write. The test plays the camera by
        // writing a 1600 x 1200 JPEG there before reporting RESULT_OK.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();
        // The crop request runs as a real UCropActivity, and the result code and intent it
        // finished with are handed back to settings.
        ActivityController<UCropActivity> crop = Robolectric.buildActivity(UCropActivity.class, cropRequest.intent).setup();
        shadowOf(activity).receiveResult(cropRequest.intent, shadowOf(crop.get()).getResultCode(),
                shadowOf(crop.get()).getResultIntent());

        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The avatar must then hold an 800 x 450 bitmap, a 16:9 image made from the 4:3 photo.
        assertEquals(800, shown.getWidth());
        assertEquals(450, shown.getHeight());
        Wait.until("profileImg on the backend", () -> userRow(user).has("profileImg"));

        // Opened again, the avatar loads the saved picture from its URL.
        NameInitialsCircleImageView again = Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.avatarImg);
        // A new screen instance has to load the saved picture, so its drawable turns non-null only
        // after that load.
        Wait.until("the saved picture", () -> again.getDrawable() != null);
    }

    @Test
    public void buyingAPackCreditsNothingUnpaidAndItsPointsOnceWhenPaid() throws Exception {
        ParseUser user = Backend.signUp("Ben", 0);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        buy100Pack(activity);
        // A second of real time passes so that any backend write would have landed before the
        // points are checked.
        idle(1000);
        // With the store unpaid, the toast reports that no payment can be made and the balance
        // stays 0.
        assertEquals("No payment can be made here.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, userRow(user).getInt("points_c"));

        TestStore.setPaid(true);
        buy100Pack(activity);
        // With payment on, the same pack succeeds and the balance label must reach 100.
        Wait.until("the purchase", () -> "Purchase Successful".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until("the new balance", () -> "100".equals(text(activity, R.id.inAppTotalLbl)));
        // The extra second gives a duplicate credit time to show up; points_c must still be
        // exactly 100, not 200.
        idle(1000);
        assertEquals(100, userRow(user).getInt("points_c"));
    }

    @Test
    public void payoutHistoryOpensTheReceiptsWithATokenFromTheBackend() throws Exception {
        ParseUser user = Backend.signUp("Pia", 0);
        // Before the user has a payout account, the history button is hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.payoutHistory).getVisibility());
        Map<String, Object> params = new HashMap<>();
        // clientUserId is the MD5 hash of the user's objectId, made with
        // ParseHelper.generateMD5Hash.
        params.put("clientUserId", ParseHelper.generateMD5Hash(user.getObjectId()));
        params.put("firstName", "Pia");
        params.put("email", user.getEmail());
        // The cloud function creates the payout account. Its token and isPaymentSaved are then
        // stored on the user before settings is opened again.
        Map<String, Object> account = ParseCloud.callFunction("postHyperwalletCreateUser", params);
        user.put("payToken", account.get("token"));
        user.put("isPaymentSaved", true);
        user.save();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View history = activity.findViewById(R.id.payoutHistory);
        assertEquals(View.VISIBLE, history.getVisibility());
        history.performClick();
        Intent receipts = shadowOf(activity).getNextStartedActivity();
        assertEquals(HyperwalletScreenActivity.class.getName(), receipts.getComponent().getClassName());
        HyperwalletScreenActivity screen = Robolectric.buildActivity(HyperwalletScreenActivity.class, receipts).setup().get();
        // The receipts screen's status line is the second child of its content root and reports
        // the token once it has been fetched.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView status = (TextView) content.getChildAt(1);
        Wait.until("the token", () -> status.getText().toString().equals("Authentication token received."));
        assertEquals("Receipts", screen.getTitle().toString());
    }

    @Test
    public void paypalOpensTheDropInWithAClientTokenAndItEndsWithNoPayment() throws Exception {
        Backend.signUp("Otto", 0);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The PayPal button is found by its label by searching every view in the window.
        findButton(activity.getWindow().getDecorView(), activity.getString(R.string.paypal)).performClick();

        ShadowActivity.IntentForResult[] dropIn = new ShadowActivity.IntentForResult[1];
        // The drop-in is polled for because it starts only after a wait; the array carries the
        // intent out of the lambda.
        Wait.until("the drop-in", () -> (dropIn[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(DropInActivity.class.getName(), dropIn[0].intent.getComponent().getClassName());
        DropInActivity screen = Robolectric.buildActivity(DropInActivity.class, dropIn[0].intent).setup().get();
        String shown = ((TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(0)).getText().toString();
        // The text must not mention a missing client token, which would mean none was passed, and
        // it must say that cards are turned off.
        assertFalse(shown, shown.contains("No client token"));
        assertTrue(shown, shown.contains("Cards are turned off"));

        findButton(screen.getWindow().getDecorView(), "Cancel").performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The cancelled result is fed back to settings, which must stay open.
        shadowOf(activity).receiveResult(dropIn[0].intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openingSettingsCollectsGigAnswerAndReferralPointsOnce() throws Exception {
        ParseUser user = Backend.signUp("Cole", 0);
        String email = user.getEmail();
        // Seeds one ready gig, one accepted answer worth 50 points and one uncollected referral
        // worth 10, all for this user; the referral is matched by the MD5 hash of the user's id.
        Backend.call("POST", "/classes/GiG", new JSONObject().put("postedByUsrEmail", email)
                .put("isReadyForCollection", true));
        Backend.call("POST", "/classes/GiGAnswer", new JSONObject().put("postedByUsrEmail", email)
                .put("isAccepted", true).put("isReadyForCollection", true).put("pointsToBeRx", 50));
        Backend.call("POST", "/classes/Referral", new JSONObject()
                .put("usrHash", ParseHelper.generateMD5Hash(user.getObjectId()))
                .put("isCollected", false).put("pointsCount", 10).put("promoType", 1));

        Robolectric.buildActivity(SettingsActivity.class).setup();
        // Opening settings is enough to start collecting; the test waits for collected_c to reach
        // 70 in total.
        Wait.until("all collected", () -> userRow(user).optInt("collected_c") == 70);
        JSONObject row = userRow(user);
        assertEquals(70, row.getInt("points_c"));
        assertEquals(1, row.getInt("referral_c"));
        // After collection, none of the three seeded rows still matches its ready or uncollected
        // query, so nothing is left to collect twice.
        assertEquals(0, Backend.find("GiG", new JSONObject().put("postedByUsrEmail", email).put("isReadyForCollection", true)).length());
        assertEquals(0, Backend.find("GiGAnswer", new JSONObject().put("postedByUsrEmail", email).put("isReadyForCollection", true)).length());
        assertEquals(0, Backend.find("Referral", new JSONObject()
                .put("usrHash", ParseHelper.generateMD5Hash(user.getObjectId())).put("isCollected", false)).length());

        // A second opening, with nothing left to collect, must leave points_c at 70 after three
        // seconds.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        idle(3000);
        assertEquals(70, userRow(user).getInt("points_c"));
    }

    private static void buy100Pack(SettingsActivity activity) {
        activity.findViewById(R.id.inAppBtn).performClick();
        // Right after the tap, the store dialog is the latest alert dialog.
        AlertDialog store = ShadowAlertDialog.getLatestAlertDialog();
        TextView title = store.findViewById(R.id.btn1TitleLbl);
        // The pack's title fills in only after its details load, so it is awaited before the first
        // pack's button is tapped.
        Wait.until("the pack's details", () -> title.getText().toString().startsWith("100 points pack"));
        store.findViewById(R.id.inApp1Btn).performClick();
    }

    private static IntentFilter captureFilter() {
        // An activity receives implicit startActivity intents only if its filter includes
        // CATEGORY_DEFAULT, so the fake camera needs it to match.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    private static JSONObject userRow(ParseUser user) {
        try {
            // getJSONObject(0) throws if the user row is missing, and any exception is rethrown as
            // an AssertionError that fails the test directly.
            return Backend.find("_User", new JSONObject().put("objectId", user.getObjectId())).getJSONObject(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Button findButton(View view, String label) {
        // contentEquals compares the label with the button's CharSequence text character by
        // character.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first over children in order; the first matching button wins,
            // and null means none matched.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        // Unlike idling the fake clock, this loop spends real time, idling the main looper every
        // 50 ms so replies from background threads get delivered.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
