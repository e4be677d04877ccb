/*
 * Robolectric tests for the channel-creation screen. The shared submit helper fills the title and
 * description, presses submit, confirms the first dialog and waits for a dialog titled Success.
 * The main test then checks the saved Channel rows, the creator's Subscription rows and the Outbox
 * messages through Backend queries. Every test first creates a user with Backend.signUp. Titles
 * carry a random tag so that lookups by title match only rows from this run.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ComposeChannelActivityTest {

    /** Opens the screen as MainActivity's create menu does and submits a channel. */
    private static ComposeChannelActivity submit(String channelType, String title) {
        // Only channelType differs between calls to this helper; every channel it submits carries
        // the same parentScreenType extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeChannelActivity.class)
                .putExtra("channelType", channelType)
                .putExtra("parentScreenType", 5);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        ComposeChannelActivity activity = Robolectric.buildActivity(ComposeChannelActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.chTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.chDescription)).setText("About " + title);
        // Submit first raises a confirmation dialog, and the save only begins when that dialog's
        // positive button is clicked.
        activity.findViewById(R.id.button_submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation stays the latest dialog until a new one appears. The wait therefore
        // ends only on a different, non-null dialog whose title is exactly Success.
        Wait.until("the success dialog", () -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return d != confirm && d != null && "Success".equals(shadowOf(d).getTitle().toString());
        });
        // The activity is returned so the caller can dismiss the success dialog and check that the
        // screen finishes.
        return activity;
    }

    private static JSONObject channel(String title) throws Exception {
        // The tagged title is unique to this run, so exactly one row shows that the submit saved
        // the channel once, not zero times or twice.
        JSONArray rows = Backend.await("Channel", new JSONObject().put("title", title));
        assertEquals(1, rows.length());
        return rows.getJSONObject(0);
    }

    @Test
    public void createsPrivateAndPublicChannelsWithTheCreatorsSubscriptionAndMails() throws Exception {
        ParseUser owner = Backend.signUp("Cora", 0);
        // The first eight characters of a random UUID give titles such as "Private 3f2a9c1b",
        // which keeps runs against a shared backend apart.
        String tag = UUID.randomUUID().toString().substring(0, 8);
        String privateTitle = "Private " + tag;
        String publicTitle = "Public " + tag;

        ComposeChannelActivity activity = submit("private", privateTitle);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The second submit builds a fresh activity, so the public channel does not depend on the
        // state left by the private one.
        submit("public", publicTitle);

        JSONObject privateChannel = channel(privateTitle);
        JSONObject publicChannel = channel(publicTitle);
        assertTrue(privateChannel.getBoolean("isPrivate"));
        assertFalse(publicChannel.getBoolean("isPrivate"));
        for (JSONObject ch : new JSONObject[] {privateChannel, publicChannel}) {
            assertEquals(owner.getEmail(), ch.getString("postedByUsrEmail"));
            String id = ch.getString("objectId");
            // Each channel must have exactly one subscription, and it must be the owner's and
            // verified.
            JSONArray subs = Backend.await("Subscription", new JSONObject().put("channelID", id));
            assertEquals(1, subs.length());
            assertEquals(owner.getEmail(), subs.getJSONObject(0).getString("fromUserEmail"));
            assertTrue(subs.getJSONObject(0).getBoolean("isVerified"));
            // The owner's own subscription counts (saved with saveEventually).
            Wait.until("subscriber_c of 1", () -> {
                try {
                    // find is queried again on each check. optInt yields 0 while subscriber_c is
                    // absent, so the wait continues until the counter reads 1. The checked
                    // exception is rethrown unchecked because the lambda cannot throw it.
                    return Backend.find("Channel", new JSONObject().put("objectId", id)).getJSONObject(0).optInt("subscriber_c") == 1;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }

        // Only the private channel's welcome mail is looked up. Its subject, including the user's
        // name and the title, is matched exactly.
        JSONArray welcome = Backend.await("Outbox", Backend.to(owner.getEmail())
                .put("subject", "Cora, Congratulations on your MycroGig Channel - " + privateTitle));
        assertEquals(1, welcome.length());
        assertTrue(welcome.getJSONObject(0).getString("body").contains("https://links.example/cdp?id=" + privateChannel.getString("objectId")));
        // The moderator subject has two spaces after the dash, and the query matches that text
        // exactly.
        JSONArray moderatorPrivate = Backend.await("Outbox", Backend.to("moderator@mail.example")
                .put("subject", "[Moderate-Droid] Channel added -  " + privateTitle));
        assertTrue(moderatorPrivate.getJSONObject(0).getString("body").endsWith("cdp?id=" + privateChannel.getString("objectId")));
        JSONArray moderatorPublic = Backend.await("Outbox", Backend.to("moderator@mail.example")
                .put("subject", "[Moderate-Droid] Channel added -  " + publicTitle));
        // The public channel's link ends with an invite flag after the id while the private one
        // ends with the id, which tells the two moderator mails apart.
        assertTrue(moderatorPublic.getJSONObject(0).getString("body").endsWith("cdp?id=" + publicChannel.getString("objectId") + "&invite=true"));
        // A further moderator message for the public channel is matched by its body alone, and
        // exactly one such row must exist.
        assertEquals(1, Backend.await("Outbox", Backend.to("moderator@mail.example")
                .put("body", "Channel added - " + publicTitle)).length());
    }

    @Test
    public void missingTitleIsRefused() throws Exception {
        Backend.signUp("Cato", 0);
        // No parentScreenType extra is given here, so refusing an empty title must not depend on
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeChannelActivity.class).putExtra("channelType", "public");
        ComposeChannelActivity activity = Robolectric.buildActivity(ComposeChannelActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.chDescription)).setText("No title");
        activity.findViewById(R.id.button_submit).performClick();
        // The title check runs before any save. The refusal is therefore the latest dialog
        // straight after the click.
        assertEquals("Data missing.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void bufferMenuItemDoesNotCrash() throws Exception {
        Backend.signUp("Cleo", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeChannelActivity.class).putExtra("channelType", "public");
        ComposeChannelActivity activity = Robolectric.buildActivity(ComposeChannelActivity.class, intent).setup().get();
        // clickMenuItem must report the buffer item as handled, and handling it must not throw.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_buffer));
    }
}
