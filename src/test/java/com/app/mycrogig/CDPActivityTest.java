/*
 * Drives the channel detail screen against the backend, seeding rows through Backend REST calls.
 * Helpers create channels and gigs, open the screen with the extras the channel list passes, and
 * wait for its views to fill. The tests cover what a visitor and the channel's author each see,
 * which screen each tap starts and with which extras, subscribing and unsubscribing, editing the
 * channel, and posting a gig that mails subscribers. They rely on the most recently signed-up user
 * being the current user: a later sign-up turns the owner's page into a visitor's page.
 */
package com.app.mycrogig;

import static com.app.mycrogig.Backend.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CDPActivityTest {

    /** A channel as ComposeChannelFragment saves it, owned by owner; returns its id. */
    static String channel(ParseUser owner, String title, boolean isPrivate) throws Exception {
        // subscriber_c starts at 0, the value the subscribe test counts up from and back down to.
        // The objectId of the created row is returned.
        return Backend.call("POST", "/classes/Channel", new JSONObject()
                .put("title", title).put("description", "About " + title)
                .put("postedByUsrEmail", owner.getEmail()).put("postedByUsrName", owner.getString("fullName"))
                .put("isPrivate", isPrivate).put("isArchived", false).put("subscriber_c", 0)).getString("objectId");
    }

    /**
     * The gig joins its channel through a pointer. The archived flag lets the first test check
     * that archived gigs stay out of the list.
     */
    private static void gig(String channelId, String title, boolean archived) throws Exception {
        Backend.call("POST", "/classes/GiG", new JSONObject().put("gigTitle", title).put("description", "Do " + title)
                .put("isArchived", archived).put("ptrChannel", pointer("Channel", channelId)));
    }

    /** Opens the page as MyChannelsFragment does and waits for the channel. */
    static CDPActivity open(String channelId) {
        // These are the extras the channel list passes. parentScreenType 8 is passed unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CDPActivity.class)
                .putExtra("channelID", channelId).putExtra("title", "").putExtra("PostMessage", "")
                .putExtra("gigDescription", "").putExtra("parentScreenType", 8);
        // setup() takes the activity through create, start and resume, so its loads have begun.
        CDPActivity activity = Robolectric.buildActivity(CDPActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.subscribersCount);
        // The subscriber-count text stays empty until the channel row has loaded, so non-empty
        // text means the channel is shown.
        Wait.until("the channel", () -> count.getText().length() > 0);
        return activity;
    }

    private static ListView gigList(CDPActivity activity) {
        ListView list = activity.findViewById(R.id.listview_channel_gigs);
        // The gig list has no adapter until the gig query has returned.
        Wait.until("the gigs", () -> list.getAdapter() != null);
        return list;
    }

    private static Intent tapFirstGig(CDPActivity activity) {
        ListView list = gigList(activity);
        // Row 0 is built through the adapter and its post container is clicked, as a tap on the
        // first gig would do.
        list.getAdapter().getView(0, null, list).findViewById(R.id.post_container).performClick();
        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // removes it, so each later call sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int subscriberCount(String channelId) throws Exception {
        // Reads the stored count straight from the backend; optInt gives 0 when the field is
        // absent.
        return Backend.find("Channel", new JSONObject().put("objectId", channelId)).getJSONObject(0).optInt("subscriber_c");
    }

    private static void awaitCount(String channelId, int expected) {
        // The lambda cannot throw checked exceptions, so backend errors are rethrown unchecked.
        Wait.until("subscriber_c of " + expected, () -> {
            try {
                return subscriberCount(channelId) == expected;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void showsTheChannelAndItsLiveGigsAndOpensAGigToAnswer() throws Exception {
        ParseUser owner = Backend.signUp("Olga", 0);
        String id = channel(owner, "Garden helpers", false);
        gig(id, "Water the roses", false);
        // An archived gig here and a live gig in another channel must both be left out, which is
        // why the list below holds exactly 1 row.
        gig(id, "Old archived gig", true);
        gig(channel(owner, "Other channel", false), "Elsewhere", false);
        // A second sign-up makes the screen run for a non-owner, so authorButtons stays hidden.
        Backend.signUp("Viktor", 0);

        CDPActivity activity = open(id);
        assertEquals("Garden helpers", ((TextView) activity.findViewById(R.id.channelTitle)).getText().toString());
        assertEquals("About Garden helpers", ((TextView) activity.findViewById(R.id.channelDescription)).getText().toString());
        // The text comes from the seeded subscriber_c of 0.
        assertEquals("0 Subscribers", ((TextView) activity.findViewById(R.id.subscribersCount)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.authorButtons).getVisibility());
        ListView list = gigList(activity);
        assertEquals(1, list.getAdapter().getCount());

        Intent gigPage = tapFirstGig(activity);
        assertEquals(GDPActivity.class.getName(), gigPage.getComponent().getClassName());
        // For a visitor, tapping a gig opens the gig page with parentScreenType 3 and the gig
        // title as PostMessage. For the author, the same tap opens the answers screen with 6.
        assertEquals(3, gigPage.getIntExtra("parentScreenType", 0));
        assertEquals("Water the roses", gigPage.getStringExtra("PostMessage"));

        activity.findViewById(R.id.contactBtn).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessagesReplyActivity.class.getName(), contact.getComponent().getClassName());
        // For a visitor, contact starts messaging and passes the channel as a parcelable
        // ParseObject. For the author, the same button opens compose.
        assertEquals(id, ((ParseObject) contact.getParcelableExtra("PARSE_OBJECT_CHANNEL")).getObjectId());

        activity.findViewById(R.id.shareBtn).performClick();
        // The share goes through a chooser, so the actual send intent sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link ends with the channel id.
        assertEquals("https://links.example/cdp?id=" + id, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aUserWithoutAnEmailSeesTheChannelAsAVisitor() throws Exception {
        String id = channel(Backend.signUp("Olga", 0), "Knitting", false);
        // Logging out and creating a user over REST with only a username and password yields a
        // current user with no email, who must still be treated as a visitor.
        ParseUser.logOut();
        String name = "social." + UUID.randomUUID();
        Backend.call("POST", "/users", new JSONObject().put("username", name).put("password", Backend.PASSWORD));
        ParseUser.logIn(name, Backend.PASSWORD);

        CDPActivity activity = open(id);
        assertEquals(View.GONE, activity.findViewById(R.id.authorButtons).getVisibility());
    }

    @Test
    public void theAuthorGetsAnswersMembersAndPostingIntoTheChannel() throws Exception {
        ParseUser owner = Backend.signUp("Oskar", 0);
        // Private channel whose owner is the current user, so the author buttons show.
        String id = channel(owner, "Oskar's errands", true);
        gig(id, "Fetch the mail", false);

        CDPActivity activity = open(id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.authorButtons).getVisibility());
        Intent answers = tapFirstGig(activity);
        assertEquals(AnswersActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals(6, answers.getIntExtra("parentScreenType", 0));

        activity.findViewById(R.id.membersBtn).performClick();
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelMembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(id, members.getStringExtra("channelID"));

        activity.findViewById(R.id.contactBtn).performClick();
        Intent compose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals(id, compose.getStringExtra("channelID"));
        assertEquals(6, compose.getIntExtra("parentScreenType", 0));
    }

    @Test
    public void subscribeAndUnsubscribeChangeTheSubscriberCount() throws Exception {
        ParseUser owner = Backend.signUp("Paula", 0);
        // A random suffix keeps the channel title unique.
        String id = channel(owner, "Paula's public channel " + UUID.randomUUID(), false);
        ParseUser member = Backend.signUp("Milo", 0);
        // This query matches only this member's subscription to this channel. It is reused to
        // check both creation and removal.
        JSONObject mine = new JSONObject().put("channelID", id).put("fromUserEmail", member.getEmail());

        CDPActivity activity = open(id);
        View subscribe = activity.findViewById(R.id.subscribeBtn);
        // Clicking is only meaningful once the screen has settled the subscription state and
        // enabled the button.
        Wait.until("the subscription state", subscribe::isEnabled);
        subscribe.performClick();
        JSONArray subs = Backend.await("Subscription", mine);
        // On a public channel the subscription is verified at once. The private-channel case in
        // the members tests stays unverified.
        assertTrue(subs.getJSONObject(0).getBoolean("isVerified"));
        awaitCount(id, 1);
        // Subscribing sends the owner exactly one email.
        assertEquals(1, Backend.await("Outbox", Backend.to(owner.getEmail()).put("kind", "email")).length());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog's positive button, idling the main looper runs the queued UI updates,
        // so the count text reads 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Subscribers", ((TextView) activity.findViewById(R.id.subscribersCount)).getText().toString());

        // The same button toggles, so a second click unsubscribes and the count must fall back to
        // 0.
        subscribe.performClick();
        awaitCount(id, 0);
        Wait.until("the subscription gone", () -> {
            try {
                return Backend.find("Subscription", mine).length() == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // After both actions, the owner's push entries total 2.
        assertEquals(2, Backend.await("Outbox", Backend.to(owner.getEmail()).put("kind", "push")).length());
    }

    @Test
    public void theAuthorEditsTheChannelAndItsSocialLinks() throws Exception {
        ParseUser owner = Backend.signUp("Edda", 0);
        String id = channel(owner, "Before", false);
        CDPActivity activity = open(id);
        // With no handles saved, the social buttons are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.socialButtons).getVisibility());

        activity.findViewById(R.id.editBtn).performClick();
        // The edit form is a plain Dialog, taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An 8-character random suffix makes the title unique, so the moderator mail lookup below
        // matches only this edit.
        String title = "After " + UUID.randomUUID().toString().substring(0, 8);
        ((EditText) dialog.findViewById(R.id.chTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.chDescription)).setText("New words");
        ((EditText) dialog.findViewById(R.id.fbHandleTitle)).setText("eddasfb");
        ((EditText) dialog.findViewById(R.id.tHandleTitle)).setText("eddatw");
        dialog.findViewById(R.id.saveBtn).performClick();
        // The dialog closes after a successful save, so the rows can be checked after this.
        Wait.until("the dialog closed", () -> !dialog.isShowing());

        JSONObject saved = Backend.find("Channel", new JSONObject().put("objectId", id)).getJSONObject(0);
        assertEquals(title, saved.getString("title"));
        assertEquals("New words", saved.getString("description"));
        assertEquals("eddasfb", saved.getString("fbHandle"));
        // Exactly one moderator email whose subject ends with the new title. The subject has two
        // spaces before the title.
        assertEquals(1, Backend.await("Outbox", Backend.to("moderator@mail.example")
                .put("subject", "[Moderate-Droid] [Droid] Channel Edit complete -  " + title)).length());
        assertEquals(title, ((TextView) activity.findViewById(R.id.channelTitle)).getText().toString());
        // Only handles that were filled in get a button: the Facebook handle was set and the
        // Instagram one was not.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.facebookBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.instaBtn).getVisibility());

        activity.findViewById(R.id.facebookBtn).performClick();
        // Each handle becomes a profile address, opened as the data of the started intent.
        assertEquals("https://www.facebook.com/eddasfb", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.twitterBtn).performClick();
        assertEquals("https://twitter.com/eddatw", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aGigPostedIntoTheChannelMailsItsSubscribers() throws Exception {
        ParseUser member = Backend.signUp("Sami", 0);
        ParseUser owner = Backend.signUp("Tove", 0);
        String channelTitle = "Tove's Q&A board " + UUID.randomUUID().toString().substring(0, 8);
        String id = channel(owner, channelTitle, false);
        // A verified subscription from the other user is inserted directly, so the new gig has a
        // subscriber to mail.
        Backend.call("POST", "/classes/Subscription", new JSONObject().put("channelID", id)
                .put("fromUserEmail", member.getEmail()).put("isVerified", true).put("ptrChannel", pointer("Channel", id)));

        // The owner signed up last, so contact takes the author path and starts compose.
        CDPActivity page = open(id);
        page.findViewById(R.id.contactBtn).performClick();
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ComposeFragment fragment = (ComposeFragment) compose.getSupportFragmentManager().findFragmentById(R.id.container);
        // Submitting needs the channel that the compose fragment loads.
        Wait.until("the channel in compose", () -> fragment.channelOrGigObj != null);
        ((EditText) compose.findViewById(R.id.chTitle)).setText("Rake the leaves");
        ((EditText) compose.findViewById(R.id.chDescription)).setText("Saturday morning");
        compose.findViewById(R.id.button_submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the submit dialog saves the gig and finishes the compose screen.
        Wait.until("compose closed", compose::isFinishing);

        JSONObject saved = Backend.await("GiG", new JSONObject().put("ptrChannel", pointer("Channel", id))).getJSONObject(0);
        assertEquals("Rake the leaves", saved.getString("gigTitle"));
        // The stored category must be -5 for a gig posted into a channel from this page.
        assertEquals(-5, saved.getInt("gigCategory"));
        JSONArray mails = Backend.await("Outbox", Backend.to(member.getEmail()));
        // The subscriber's mail subject carries the channel title.
        assertEquals("MycroGig added to Channel - " + channelTitle, mails.getJSONObject(0).getString("subject"));
        // The mail is HTML: the title is written into it escaped.
        assertTrue(mails.getJSONObject(0).getString("body").contains("Tove&#39;s Q&amp;A board "));
        // The owner gets no mail about their own post.
        assertEquals(0, Backend.find("Outbox", Backend.to(owner.getEmail())).length());
    }
}
