/*
 * Drives ComposeActivity end to end against the backend. Helpers open the new-gig screen, fill in
 * the title and description, tap plus once per point, submit and confirm, and wait for a dialog
 * with a given title. Each dialog click is followed by idling the main looper, so the click
 * handlers have run before anything is asserted. Results are checked in the GiG, GiGAnswer, Outbox
 * and _User rows, and native graphics mode lets real bitmaps be decoded and scaled for the crop
 * test.
 */
package com.app.mycrogig;

import static com.app.mycrogig.Backend.awaitRow;
import static com.app.mycrogig.Backend.outbox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.parse.ParseObject;
import com.parse.ParseUser;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/** Writing a gig (type 5) or an answer (type 3) in ComposeActivity, against the local backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeActivityTest {

    @Test
    public void newGigIsSavedModeratorToldAndPointsChargedOnOk() throws Exception {
        // Starting at 10, posting a 3-point gig leaves points_c at 10 - 3 = 7, with posts_c at 1,
        // as the last line checks.
        ParseUser poster = Backend.signUp("Paula", 10);
        String title = "Walk my dog " + UUID.randomUUID();
        Activity activity = newGigScreen();
        fill(activity, title, "Twice around the park", 3);

        submitAndConfirm(activity);
        AlertDialog success = awaitDialog("Success");
        assertEquals("MicroGig Saved", shadowOf(success).getMessage().toString());
        // The neutral button on the success dialog closes the screen.
        click(success, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());

        JSONObject gig = awaitRow("GiG", new JSONObject().put("gigTitle", title));
        assertEquals(3, gig.getInt("gigPoints"));
        assertEquals(poster.getEmail(), gig.getString("postedByUsrEmail"));
        assertFalse(gig.getBoolean("isComplete"));
        // The moderator receives both a push and an email naming the gig title.
        awaitRow("Outbox", Backend.to("moderator@mail.example").put("kind", "push").put("body", "Channel Gig added - " + title));
        awaitRow("Outbox", Backend.to("moderator@mail.example").put("kind", "email").put("subject", "[Moderate-Droid] MycroGig added -  " + title));
        awaitRow("_User", new JSONObject().put("email", poster.getEmail()).put("points_c", 7).put("posts_c", 1));
    }

    @Test
    public void tooFewPointsShowsOopsAndSavesNothing() throws Exception {
        // With 1 point, asking for 2 fails the points check.
        Backend.signUp("Otto", 1);
        String title = "Paint my fence " + UUID.randomUUID();
        Activity activity = newGigScreen();
        fill(activity, title, "White, please", 2);

        // No confirm click is needed: the points check runs on submit and shows Oops before any
        // confirmation.
        activity.findViewById(R.id.button_submit).performClick();

        AlertDialog oops = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oops", shadowOf(oops).getTitle().toString());
        assertTrue(shadowOf(oops).getMessage().toString().startsWith("Not enough MycroGig dollars."));
        assertEquals(0, Backend.find("GiG", new JSONObject().put("gigTitle", title)).length());
    }

    @Test
    public void missingTitleShowsDataMissing() throws Exception {
        Backend.signUp("Mia", 10);
        Activity activity = newGigScreen();
        // A title of only spaces counts as missing.
        fill(activity, "   ", "A description without a title", 1);

        activity.findViewById(R.id.button_submit).performClick();

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("Data missing.", shadowOf(error).getMessage().toString());
    }

    @Test
    public void galleryPictureIsCroppedShownAndSavedWithTheGig() throws Exception {
        Backend.signUp("Gus", 10);
        // Granting read storage up front lets the gallery path run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String title = "Fix my bike " + UUID.randomUUID();
        Activity activity = newGigScreen();
        fill(activity, title, "The front wheel", 0);

        // The bar's camera button asks for the source; the gallery opens the picker.
        activity.findViewById(R.id.button_camera).performClick();
        // The negative button chooses the gallery. The picker is started for a result.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        ShadowActivity screen = shadowOf(activity);
        Intent picker = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());

        // The picker answers with a real picture file, 1600x1200.
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(1600, 1200))));
        // Once the picked file comes back, the screen starts the uCrop activity for a result.
        Intent cropRequest = screen.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), cropRequest.getComponent().getClassName());
        // The crop activity is actually run on the screen's request, and its own result intent is
        // handed back as the crop result.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        // If the crop fails, the message carries uCrop's error.
        assertEquals("" + com.yalantis.ucrop.UCrop.getError(shadowOf(crop).getResultIntent()), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        screen.receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        ImageView gigImage = activity.findViewById(R.id.gigImage);
        assertEquals(View.VISIBLE, gigImage.getVisibility());
        Bitmap shown = ((BitmapDrawable) gigImage.getDrawable()).getBitmap();
        // The 1600x1200 source comes out as 800x450, a 16:9 frame 800 pixels wide.
        assertEquals(800, shown.getWidth());
        assertEquals(450, shown.getHeight());

        submitAndConfirm(activity);
        awaitDialog("Success");
        JSONObject gig = awaitRow("GiG", new JSONObject().put("gigTitle", title));
        Bitmap saved;
        // The stored image is fetched from its file URL and decoded. Its matching 800x450 size
        // shows that the cropped bitmap was uploaded.
        try (InputStream in = new URL(gig.getJSONObject("gigImg").getString("url")).openStream()) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(800, saved.getWidth());
        assertEquals(450, saved.getHeight());
    }

    @Test
    public void answerIsSavedGigFlaggedAndOwnerTold() throws Exception {
        ParseUser poster = Backend.signUp("Olga", 10);
        // The gig is created through the Parse SDK as the poster, with the fields the answer flow
        // reads.
        ParseObject gig = new ParseObject("GiG");
        gig.put("gigTitle", "Translate a letter");
        gig.put("description", "From German");
        gig.put("gigPoints", 4);
        gig.put("ptrPostedBy", poster);
        gig.put("postedByUsrName", "Olga");
        gig.put("postedByUsrEmail", poster.getEmail());
        gig.save();
        // The answerer signs up last and becomes the current user.
        ParseUser answerer = Backend.signUp("Anton", 0);

        // The answerer opens the gig's page and taps "answer".
        Intent page = new Intent(RuntimeEnvironment.getApplication(), GDPActivity.class)
                .putExtra("PostID", gig.getObjectId()).putExtra("parentScreenType", 3);
        // The gig page is opened with parentScreenType 3.
        Activity gdp = Robolectric.buildActivity(GDPActivity.class, page).setup().get();
        gdp.findViewById(R.id.button_answer).performClick();
        // The positive button confirms the prompt to answer.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent compose = shadowOf(gdp).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());

        ComposeActivity activity = Robolectric.buildActivity(ComposeActivity.class, compose).setup().get();
        ComposeFragment fragment = (ComposeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Submitting needs the gig that the compose fragment loads.
        Wait.until("the gig", () -> fragment.channelOrGigObj != null);
        ((EditText) activity.findViewById(R.id.chDescription)).setText("Done: Dear Sir ...");
        submitAndConfirm(activity);
        awaitDialog("Success");

        // The answer row is found by the gig's objectId in postId.
        JSONObject answer = awaitRow("GiGAnswer", new JSONObject().put("postId", gig.getObjectId()));
        assertEquals("Done: Dear Sir ...", answer.getString("answerContent"));
        assertEquals(answerer.getEmail(), answer.getString("postedByUsrEmail"));
        // Answering sets hasNewAnswer on the gig.
        awaitRow("GiG", new JSONObject().put("objectId", gig.getObjectId()).put("hasNewAnswer", true));
        assertEquals("Your MycroGig has been answered.", outbox("push", poster.getEmail()).getString("body"));
        // The email subject names both the poster and the answerer.
        assertEquals("Olga, You have an Answer from Anton", outbox("email", poster.getEmail()).getString("subject"));
    }

    @Test
    public void anAnswerOrChannelGigWhoseGigOrChannelCouldNotBeFetchedIsRefused() throws Exception {
        Backend.signUp("Ugo", 10);
        // An id that matches no row stands for a gig or channel deleted in the meantime.
        String gone = "gone" + UUID.randomUUID().toString().substring(0, 6); // deleted meanwhile: no such row
        // One screen answers a missing gig (type 3 with PostID); the other posts into a missing
        // channel (type 6 with channelID).
        Intent[] screens = {
                new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class).putExtra("PostID", gone).putExtra("parentScreenType", 3),
                new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class).putExtra("channelID", gone).putExtra("parentScreenType", 6)};
        for (Intent screen : screens) {
            Activity activity = Robolectric.buildActivity(ComposeActivity.class, screen).setup().get();
            fill(activity, "Rake the leaves " + gone, "Saturday morning", 0);

            activity.findViewById(R.id.button_submit).performClick();
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            // Both cases give the same message, and the screen stays open.
            assertEquals("User not found. Please try again later.", shadowOf(error).getMessage().toString());
            assertFalse(activity.isFinishing());
        }
        // Neither refused submit left a row behind.
        assertEquals(0, Backend.find("GiGAnswer", new JSONObject().put("postId", gone)).length());
        assertEquals(0, Backend.find("GiG", new JSONObject().put("gigTitle", "Rake the leaves " + gone)).length());
    }

    private static Activity newGigScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class)
                .putExtra("parentScreenType", 5);
        return Robolectric.buildActivity(ComposeActivity.class, intent).setup().get();
    }

    private static void fill(Activity activity, String title, String description, int points) {
        ((EditText) activity.findViewById(R.id.chTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.chDescription)).setText(description);
        // Each plus click adds one point, so points 0 adds none.
        for (int i = 0; i < points; i++) {
            activity.findViewById(R.id.button_plus).performClick();
        }
    }

    private static void submitAndConfirm(Activity activity) {
        activity.findViewById(R.id.button_submit).performClick();
        // Submitting shows a confirmation, and its positive button starts the save.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** A dialog button's click arrives through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog awaitDialog(String title) {
        // The dialog must be the latest, still showing, and carry this title, because an earlier
        // dialog may still be the latest. Prefixing "" turns a null title into text.
        Wait.until(title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static File picture(int width, int height) throws Exception {
        // A solid-colour bitmap is written as a PNG into the cache directory. The fixed file name
        // means each call overwrites the previous picture.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
