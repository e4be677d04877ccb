/*
 * Robolectric tests for a gig's page, its picture viewer and its answers list, run against the
 * backend through Backend. gigWithAnswer creates a gig by one user and an answer by a second, then
 * signs the poster back in. open builds the page from pageIntent and uses awaitGig to wait until
 * the page's fragment holds the gig, and the answer too when an answer id is given. The fields
 * poster, answerer, gig and answer hold this data for the assertions, so gig must be set before
 * pageIntent or answer runs, since both read it. Native graphics mode lets png produce real image
 * bytes whose decoded size the viewer test checks.
 */
package com.app.mycrogig;

import static com.app.mycrogig.Backend.awaitRow;
import static com.app.mycrogig.Backend.outbox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jsibbold.zoomage.ZoomageView;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

/** A gig's page (GDPActivity), its picture (ImageViewerActivity) and its answers (AnswersActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GigPageTest {

    /**
     * Each test fills these fields itself, and JUnit makes a new instance for every test, so no
     * values carry over between tests.
     */
    private ParseUser poster;
    private ParseUser answerer;
    private ParseObject gig;
    private ParseObject answer;

    @Test
    public void eachModeShowsItsButtonsThePointsAndThePictures() throws Exception {
        // Seven points, a 320x180 gig picture and a 160x90 answer picture.
        gigWithAnswer(7, false, png(320, 180), png(160, 90));

        // With parentScreenType 0 the poster sees delete and answers but not answer, accept,
        // reject or submit.
        GDPActivity own = open(0, null);
        assertShown(own, R.id.button_delete, R.id.button_answers, R.id.verticalBlock4);
        assertHidden(own, R.id.button_accept, R.id.button_reject, R.id.button_answer, R.id.button_submit);
        assertEquals("7", ((TextView) own.findViewById(R.id.gigPoints)).getText().toString());
        // The picture becomes visible only after its file has loaded, hence the wait rather than a
        // direct check.
        Wait.until("the gig's picture", () -> own.findViewById(R.id.gigImage).getVisibility() == View.VISIBLE);

        // Type 3 shows the answer button and hides the owner's and the answer-judging buttons.
        GDPActivity others = open(3, null);
        assertShown(others, R.id.button_answer, R.id.verticalBlock4);
        assertHidden(others, R.id.button_delete, R.id.button_accept, R.id.button_reject, R.id.button_answers);

        // Type 4 with an answer id shows accept, reject and the answer's text field filled from
        // the saved answer.
        GDPActivity anAnswer = open(4, answer.getObjectId());
        assertShown(anAnswer, R.id.button_accept, R.id.button_reject, R.id.answerDescription);
        assertHidden(anAnswer, R.id.button_delete, R.id.button_answer, R.id.button_answers);
        assertEquals("My answer", ((EditText) anAnswer.findViewById(R.id.answerDescription)).getText().toString());
        Wait.until("the answer's picture", () -> anAnswer.findViewById(R.id.answerImage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingThePictureShowsItZoomableInTheViewer() throws Exception {
        gigWithAnswer(1, false, png(320, 180), null);
        GDPActivity page = open(0, null);
        View picture = page.findViewById(R.id.gigImage);
        Wait.until("the gig's picture", () -> picture.getVisibility() == View.VISIBLE);

        picture.performClick();
        // Robolectric only records started intents. The recorded intent is therefore fed to a
        // freshly built ImageViewerActivity.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        ZoomageView image = activity.findViewById(R.id.main_img);
        Wait.until("the picture", () -> image.getDrawable() != null);
        // The drawable's intrinsic size of 320x180 matches the bitmap png encoded for the gig.
        assertEquals(320, image.getDrawable().getIntrinsicWidth());
        assertEquals(180, image.getDrawable().getIntrinsicHeight());

        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersListClearsTheFlagShowsOthersNewestFirstAndOpensOne() throws Exception {
        // The data is built by hand instead of with gigWithAnswer because three answers are
        // needed: the poster's own note, an older one by a second user and a newer one by a third.
        poster = Backend.signUp("Petra", 10);
        gig = gig(poster, 3, false, null);
        answer(poster, "The poster's own note", null);
        answerer = Backend.signUp("Bruno", 0);
        answer(answerer, "Older answer", null);
        ParseObject newest = answer(Backend.signUp("Clara", 0), "Newer answer", null);
        // The new-answer flag is set only after the answers exist, so the later check shows that
        // opening the answers list clears it.
        gig.put("hasNewAnswer", true);
        gig.save();
        // Creating the other users changes the session, so the poster signs in again before the
        // page opens.
        ParseUser.logIn(poster.getEmail(), Backend.PASSWORD);

        GDPActivity page = open(0, null);
        page.findViewById(R.id.button_answers).performClick();
        // The answers button asks for confirmation first. Clicking positive and idling the looper
        // lets the answers screen be started.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent answers = shadowOf(page).getNextStartedActivity();
        AnswersActivity activity = Robolectric.buildActivity(AnswersActivity.class, answers).setup().get();
        ListView list = activity.findViewById(R.id.listview_messages);
        Wait.until("the answers", () -> list.getAdapter() != null);

        // Two rows: the poster's own note is left out, and the newer answer comes before the older
        // one.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Newer answer", ((PostItem) list.getAdapter().getItem(0)).content);
        assertEquals("Older answer", ((PostItem) list.getAdapter().getItem(1)).content);
        awaitRow("GiG", new JSONObject().put("objectId", gig.getObjectId()).put("hasNewAnswer", false));

        // getView builds the first row afresh, and a click on its container must open the page for
        // that answer with type 4.
        list.getAdapter().getView(0, null, list).findViewById(R.id.post_container).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GDPActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest.getObjectId(), opened.getStringExtra("AnswerID"));
        assertEquals(4, opened.getIntExtra("parentScreenType", -1));
    }

    @Test
    public void acceptCompletesTheGigReadiesThePointsAndTellsTheAnswerer() throws Exception {
        // Five points and no pictures, so the accept flow does not wait on any file.
        gigWithAnswer(5, false, null, null);
        GDPActivity page = open(4, answer.getObjectId());

        page.findViewById(R.id.button_accept).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The page closes once accepting is done, and the backend checks that follow rely on that.
        Wait.until("the page closes", page::isFinishing);

        assertEquals(1, Backend.find("GiG", new JSONObject().put("objectId", gig.getObjectId()).put("isComplete", true)).length());
        JSONObject accepted = Backend.find("GiGAnswer", new JSONObject().put("objectId", answer.getObjectId())).getJSONObject(0);
        assertTrue(accepted.getBoolean("isAccepted"));
        assertTrue(accepted.getBoolean("isReadyForCollection"));
        // pointsToBeRx equals the gig's five points, ready for the answerer to collect.
        assertEquals(5, accepted.getInt("pointsToBeRx"));
        assertEquals("Your Answer has been accepted.", outbox("push", answerer.getEmail()).getString("body"));
        assertEquals("Bruno, Your Answer has been accepted.", outbox("email", answerer.getEmail()).getString("subject"));
        // Both the acceptance push and the points push go to the answerer, none to the gig's owner.
        Wait.until("two pushes to the answerer", () -> pushesTo(answerer.getEmail()) == 2);
        assertEquals(0, pushesTo(poster.getEmail()));
    }

    @Test
    public void leavingThePageWhileTheAcceptSavesStillTellsTheAnswerer() throws Exception {
        gigWithAnswer(5, false, null, null);
        // The controller is kept so the test can tear the page down by hand.
        ActivityController<GDPActivity> page = Robolectric.buildActivity(GDPActivity.class, pageIntent(4, answer.getObjectId())).setup();
        // The accept button needs the loaded gig and answer, so both are awaited before the click.
        awaitGig(page.get(), answer.getObjectId());

        page.get().findViewById(R.id.button_accept).performClick();
        // Yes, then straight away back: the saves' replies come once the page has gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pausing, stopping and destroying the page right after confirming means the save replies
        // arrive with no live page. The mail and the accepted flag must still be written.
        page.pause().stop().destroy();

        assertEquals("Bruno, Your Answer has been accepted.", outbox("email", answerer.getEmail()).getString("subject"));
        assertTrue(Backend.find("GiGAnswer", new JSONObject().put("objectId", answer.getObjectId())).getJSONObject(0).getBoolean("isAccepted"));
    }

    /**
     * Counts push rows in the Outbox for one address. A failed query returns -1, which never
     * equals an expected count, so a wait keeps going instead of failing.
     */
    private static int pushesTo(String email) {
        try {
            return Backend.find("Outbox", Backend.to(email).put("kind", "push")).length();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void acceptOnACompletedGigIsRefused() throws Exception {
        // The gig is saved as already complete.
        gigWithAnswer(5, true, null, null);
        GDPActivity page = open(4, answer.getObjectId());

        page.findViewById(R.id.button_accept).performClick();

        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This Gig is marked Complete.", shadowOf(refusal).getMessage().toString());
        // The answer never gains an isAccepted field, which shows the refusal happened before any
        // write.
        assertFalse(Backend.find("GiGAnswer", new JSONObject().put("objectId", answer.getObjectId())).getJSONObject(0).has("isAccepted"));
    }

    @Test
    public void rejectFlagsTheAnswerAndTellsTheAnswerer() throws Exception {
        gigWithAnswer(5, false, null, null);
        GDPActivity page = open(4, answer.getObjectId());

        page.findViewById(R.id.button_reject).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Wait.until("the page closes", page::isFinishing);

        assertTrue(Backend.find("GiGAnswer", new JSONObject().put("objectId", answer.getObjectId())).getJSONObject(0).getBoolean("isRejected"));
        assertEquals("Your Answer has been rejected.", outbox("push", answerer.getEmail()).getString("body"));
        assertEquals("Bruno, Your Answer has been rejected.", outbox("email", answerer.getEmail()).getString("subject"));
        // Rejecting must send nothing to the poster, so any Outbox row addressed to the poster
        // fails the test.
        assertEquals(0, Backend.find("Outbox", Backend.to(poster.getEmail())).length());
    }

    @Test
    public void aRecreatedPageLoadsItsGigAgain() throws Exception {
        gigWithAnswer(5, false, null, null);
        ActivityController<GDPActivity> page = Robolectric.buildActivity(GDPActivity.class, pageIntent(4, answer.getObjectId())).setup();
        awaitGig(page.get(), answer.getObjectId());

        // recreate replaces the activity, so page.get() now returns the new instance and the wait
        // runs against its fresh fragment.
        page.recreate();
        awaitGig(page.get(), answer.getObjectId());
        assertShown(page.get(), R.id.button_accept, R.id.button_reject);
    }

    @Test
    public void theCameraGetsItsFileThroughTheFileProvider() throws Exception {
        poster = Backend.signUp("Petra", 10);
        gig = gig(poster, 1, false, null);
        GDPActivity page = open(0, null);

        // As Android does for an app that targets API 24 or later: a file:// URI handed to another app throws.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            page.findViewById(R.id.camera_button).performClick();
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        // A capture intent being recorded shows the click did not throw under the strict policy.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void anAnswersRefreshThatFailsStopsItsSpinner() throws Exception {
        gigWithAnswer(5, false, null, null);
        // The answers screen is opened straight from the gig's id, with no page in between.
        Intent answers = new Intent(RuntimeEnvironment.getApplication(), AnswersActivity.class).putExtra("PostID", gig.getObjectId());
        AnswersActivity activity = Robolectric.buildActivity(AnswersActivity.class, answers).setup().get();
        ListView list = activity.findViewById(R.id.listview_messages);
        Wait.until("the answers", () -> list.getAdapter() != null);
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipe_container);

        // Backend and view state are handed to Wait.failedRefresh together with the list fragment
        // found in the container.
        Wait.failedRefresh(poster, pull, (AnswersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void deleteRemovesTheGig() throws Exception {
        poster = Backend.signUp("Petra", 10);
        gig = gig(poster, 2, false, null);
        GDPActivity page = open(0, null);

        page.findViewById(R.id.button_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting asks first, with this exact message.
        assertEquals("Delete post?", shadowOf(confirm).getMessage().toString());
        click(confirm, DialogInterface.BUTTON_POSITIVE);

        // The page finishes as soon as deletion is confirmed, while removal from the backend is
        // awaited afterwards.
        assertTrue(page.isFinishing());
        Wait.until("the gig is gone", () -> {
            try {
                return Backend.find("GiG", new JSONObject().put("objectId", gig.getObjectId())).length() == 0;
            } catch (Exception e) {
                // A query failure ends the wait with an assertion error instead of being retried.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void sharedTextOpensThePageWithItAsTitle() throws Exception {
        Backend.signUp("Sara", 0);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Proofread my essay");
        boolean offered = false;
        // The package manager's matches show the manifest offers GDPActivity as a target for
        // shared plain text.
        for (ResolveInfo target : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0)) {
            offered |= GDPActivity.class.getName().equals(target.activityInfo.name);
        }
        assertTrue(offered);

        // The share intent is aimed at the page directly because Robolectric does not route
        // implicit intents to an activity.
        GDPActivity page = Robolectric.buildActivity(GDPActivity.class, share.setClass(RuntimeEnvironment.getApplication(), GDPActivity.class)).setup().get();

        assertEquals("Proofread my essay", ((EditText) page.findViewById(R.id.chTitle)).getText().toString());
    }

    @Test
    public void sharingWhileSignedOutGoesToLogin() {
        // With nobody signed in, the shared text must lead to the login screen instead of the
        // page.
        ParseUser.logOut();
        Intent share = new Intent(RuntimeEnvironment.getApplication(), GDPActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Hello");

        GDPActivity page = Robolectric.buildActivity(GDPActivity.class, share).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void bufferMenuItemNoLongerCrashesThePageOrTheAnswers() throws Exception {
        poster = Backend.signUp("Petra", 10);
        gig = gig(poster, 1, false, null);
        GDPActivity page = open(0, null);
        // The buffer item must be handled on both the page and the answers screen.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_buffer));

        Intent answers = new Intent(RuntimeEnvironment.getApplication(), AnswersActivity.class).putExtra("PostID", gig.getObjectId());
        AnswersActivity list = Robolectric.buildActivity(AnswersActivity.class, answers).setup().get();
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_buffer));
    }

    /** Poster Petra's gig with an answer by Bruno; Petra is signed in again at the end. */
    private void gigWithAnswer(int points, boolean complete, byte[] gigPicture, byte[] answerPicture) throws Exception {
        poster = Backend.signUp("Petra", 10);
        gig = gig(poster, points, complete, gigPicture);
        answerer = Backend.signUp("Bruno", 0);
        answer = answer(answerer, "My answer", answerPicture);
        // The page tests act as the poster, so the poster signs in again after the answerer's
        // account is created.
        ParseUser.logIn(poster.getEmail(), Backend.PASSWORD);
    }

    /** A gig with the fields ComposeFragment saves. */
    private static ParseObject gig(ParseUser by, int points, boolean complete, byte[] picture) throws Exception {
        // Title and description are fixed; only the poster, the points, completion and the picture
        // vary.
        ParseObject gig = new ParseObject("GiG");
        gig.put("gigTitle", "Mow my lawn");
        gig.put("description", "About 200 square metres");
        gig.put("ptrPostedBy", by);
        gig.put("postedByUser", by.getObjectId());
        gig.put("postedByUsrName", by.getString("fullName"));
        gig.put("postedByUsrEmail", by.getEmail());
        gig.put("isComplete", complete);
        gig.put("isArchived", false);
        gig.put("gigPoints", points);
        if (picture != null) {
            // A picture is attached only when bytes are given, so tests passing null exercise
            // pages without images.
            gig.put("gigImg", new ParseFile("img1.png", picture));
        }
        gig.save();
        return gig;
    }

    /** An answer with the fields ComposeFragment saves. */
    private ParseObject answer(ParseUser by, String text, byte[] picture) throws Exception {
        ParseObject answer = new ParseObject("GiGAnswer");
        answer.put("answerContent", text);
        answer.put("ptrPostedBy", by);
        answer.put("postedByUserObjId", by.getObjectId());
        answer.put("postedByUsrName", by.getString("fullName"));
        answer.put("postedByUsrEmail", by.getEmail());
        // This reads the gig field, which must already hold a saved gig so that its object id is
        // set.
        answer.put("ptrPost", gig);
        answer.put("postId", gig.getObjectId());
        if (picture != null) {
            answer.put("answerImg", new ParseFile("img1.png", picture));
        }
        answer.save();
        return answer;
    }

    /** The page as the list screens open it, once its gig (and answer) have arrived. */
    private GDPActivity open(int type, String answerId) {
        GDPActivity activity = Robolectric.buildActivity(GDPActivity.class, pageIntent(type, answerId)).setup().get();
        awaitGig(activity, answerId);
        return activity;
    }

    private Intent pageIntent(int type, String answerId) {
        // The gig's id, title and description are read from the saved gig object.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GDPActivity.class)
                .putExtra("PostID", gig.getObjectId())
                .putExtra("PostMessage", gig.getString("gigTitle"))
                .putExtra("gigDescription", gig.getString("description"))
                .putExtra("parentScreenType", type);
        // The answer id is added only for answer views, so the other modes receive no AnswerID
        // extra.
        if (answerId != null) {
            intent.putExtra("AnswerID", answerId);
        }
        return intent;
    }

    private static void awaitGig(GDPActivity activity, String answerId) {
        GDPFragment fragment = (GDPFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // With no answer id, only the gig has to arrive. Otherwise both objects must be loaded on
        // the fragment.
        Wait.until("the gig", () -> fragment.postObject != null && (answerId == null || fragment.answerObject != null));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(Activity activity, int... ids) {
        for (int id : ids) {
            // The resource entry name is the assertion message, so a failure names the wrong view.
            assertEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    private static void assertHidden(Activity activity, int... ids) {
        for (int id : ids) {
            // Hidden means exactly GONE; an INVISIBLE view would fail this check.
            assertEquals(activity.getResources().getResourceEntryName(id), View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with one solid colour. PNG is lossless, so the quality argument of
        // 100 has no effect.
        bitmap.eraseColor(Color.rgb(200, 90, 40));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
