/*
 * Robolectric tests for messaging that run against the live backend. Each test seeds users,
 * channels and GiGMessage rows through Backend.save, drives CDPActivity, MessagesActivity or
 * MessagesReplyActivity as the recipient or sender, and then polls the backend with Backend.await
 * for the saved message and its Outbox mail and push. An intent started by one activity goes
 * through delivered() before the next activity is built from it, so its extras go through
 * parceling as they would on a device. frame() advances the main looper and returns true so it can
 * start a Wait.until condition.
 */
package com.app.mycrogig;

import static com.app.mycrogig.Backend.pointer;
import static com.app.mycrogig.Backend.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The inbox (MessagesActivity), reading and replying (MessagesReplyActivity), and contacting a channel's owner. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void contactingAChannelFromItsPageMessagesTheChannelsOwner() throws Exception {
        ParseUser owner = Backend.signUp("Cora", 0);
        String channelId = save("Channel", channel(owner, "Garden tips"));
        // This user signs up last and acts as the current user, the sender; other tests call logIn
        // when the recipient signed up first.
        ParseUser me = Backend.signUp("Dave", 0);

        Intent page = new Intent().putExtra("channelID", channelId).putExtra("parentScreenType", 8);
        CDPActivity cdp = Robolectric.buildActivity(CDPActivity.class, page).setup().get();
        // A filled-in subscriber count shows the channel has loaded, which the contact button
        // needs in order to know the owner.
        Wait.until("the channel loaded", () -> ((TextView) cdp.findViewById(R.id.subscribersCount)).getText().length() > 0);
        cdp.findViewById(R.id.contactBtn).performClick();
        // Read without polling, because the start is expected to happen synchronously on click.
        Intent contact = shadowOf(cdp).getNextStartedActivity();
        assertEquals(MessagesReplyActivity.class.getName(), contact.getComponent().getClassName());

        MessagesReplyActivity reply = Robolectric.buildActivity(MessagesReplyActivity.class, delivered(contact)).setup().get();
        assertEquals("Garden tips", ((EditText) reply.findViewById(R.id.messageContent)).getText().toString());
        send(reply, "Do roses like shade?");

        // await polls until a row matches; the sender's email picks out this test's message.
        JSONObject message = Backend.await("GiGMessage", new JSONObject().put("fromEmail", me.getEmail())).getJSONObject(0);
        assertEquals(owner.getEmail(), message.getString("toEmail"));
        assertEquals("Do roses like shade?", message.getString("gigMessage"));
        assertEquals(channelId, message.getJSONObject("ptrChannel").getString("objectId"));
        assertOutbox(owner.getEmail());
    }

    @Test
    public void inboxListsMessagesToMeNewestFirstAndOpeningOneMarksItRead() throws Exception {
        ParseUser me = Backend.signUp("Erin", 0);
        ParseUser other = Backend.signUp("Finn", 0);
        // A sender without a name (none given when replying) still gets a row.
        String older = save("GiGMessage", message(other, me, "First question").put("fromName", null));
        save("GiGMessage", message(other, me, "Second question"));
        save("GiGMessage", message(me, other, "My own message"));
        // Logs back in as the recipient, because the second signup made the other user current.
        ParseUser.logIn(me.getEmail(), Backend.PASSWORD);

        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.listview_emails);
        // frame() runs on each poll to advance the looper. The user's own outgoing message is not
        // addressed to them, so only two rows are expected.
        Wait.until("two messages", () -> frame() && list.getChildCount() == 2);
        assertEquals("Second question", text(list, 0, R.id.post_content));
        assertEquals("First question", text(list, 1, R.id.post_content));
        assertEquals("Finn", text(list, 0, R.id.post_title));
        // The sender saved with a null name shows an empty title.
        assertEquals("", text(list, 1, R.id.post_title));

        // Row 1 is the older message, the one whose read flag is checked below.
        list.getChildAt(1).findViewById(R.id.post_container).performClick();
        Intent open = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MessagesReplyActivity.class.getName(), open.getComponent().getClassName());
        MessagesReplyActivity reply = Robolectric.buildActivity(MessagesReplyActivity.class, delivered(open)).setup().get();
        assertEquals("First question", ((EditText) reply.findViewById(R.id.messageContent)).getText().toString());
        // The read flag is saved asynchronously; optBoolean reads a missing field as false, so the
        // wait continues until it is set.
        Wait.until("the message marked read", () -> row("GiGMessage", older).optBoolean("isRead"));
    }

    @Test
    public void aWebLinkInAMessageRowOpensTheLink() throws Exception {
        ParseUser me = Backend.signUp("Ines", 0);
        ParseUser other = Backend.signUp("Jon", 0);
        save("GiGMessage", message(other, me, "Draft at https://example.com/draft"));
        ParseUser.logIn(me.getEmail(), Backend.PASSWORD);

        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.listview_emails);
        Wait.until("the message", () -> frame() && list.getChildCount() == 1);
        LinkTextView content = list.getChildAt(0).findViewById(R.id.post_content);
        // The tap lands at the offset of "example", which lies inside the URL's span in the text.
        LinkTextViewTest.tap(inbox, content, content.getText().toString().indexOf("example"));

        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/draft", opened.getDataString());
    }

    @Test
    public void replyGoesToTheSenderWithItsChannelAndAnEmptyReplyIsRefused() throws Exception {
        ParseUser other = Backend.signUp("Gus", 0);
        String channelId = save("Channel", channel(other, "Bikes"));
        ParseUser me = Backend.signUp("Hana", 0);
        // The channel pointer is what the reply is expected to copy onto the outgoing message.
        save("GiGMessage", message(other, me, "Welcome to Bikes").put("ptrChannel", pointer("Channel", channelId)));

        // No logIn is needed: the recipient signed up last and is the current user.
        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.listview_emails);
        Wait.until("the message", () -> frame() && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.post_container).performClick();
        MessagesReplyActivity reply = Robolectric.buildActivity(MessagesReplyActivity.class,
                delivered(shadowOf(inbox).getNextStartedActivity())).setup().get();

        ((EditText) reply.findViewById(R.id.replyContent)).setText("   ");
        reply.findViewById(R.id.buttonReply).performClick();
        // Text that is only spaces counts as empty and gets the "Data missing." alert.
        assertEquals("Data missing.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        send(reply, "Thanks!");
        JSONObject sent = Backend.await("GiGMessage", new JSONObject().put("fromEmail", me.getEmail())).getJSONObject(0);
        assertEquals(other.getEmail(), sent.getString("toEmail"));
        assertEquals("Thanks!", sent.getString("gigMessage"));
        assertEquals(channelId, sent.getJSONObject("ptrChannel").getString("objectId"));
        assertOutbox(other.getEmail());
    }

    // ---- helpers ----

    /** Types the reply, presses send, confirms, and waits for "Your message sent.". */
    private static void send(MessagesReplyActivity reply, String text) {
        ((EditText) reply.findViewById(R.id.replyContent)).setText(text);
        reply.findViewById(R.id.buttonReply).performClick();
        // Pressing send shows a confirmation dialog first; nothing is saved until its positive
        // button is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to Submit your Message?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Requires a dialog other than the confirmation, so the old dialog cannot satisfy the
        // wait.
        Wait.until("Your message sent.", () -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                && "Your message sent.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing OK finishes the activity; frame() lets the looper process that before the
        // check.
        frame();
        assertTrue(reply.isFinishing());
    }

    /** The new-message mail and push went to this address. */
    private static void assertOutbox(String to) throws Exception {
        // The mail and the push are separate Outbox rows, told apart by kind and both addressed to
        // the same recipient.
        JSONArray mail = Backend.await("Outbox", Backend.to(to).put("kind", "email"));
        assertTrue(mail.getJSONObject(0).getString("subject").contains("You have a message from"));
        JSONArray push = Backend.await("Outbox", Backend.to(to).put("kind", "push"));
        assertEquals("You have a new message.", push.getJSONObject(0).getString("body"));
    }

    /** The intent as the started activity gets it on a device: through a Parcel. */
    private static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position is reset to the start so createFromParcel reads what was just written.
        parcel.setDataPosition(0);
        Intent got = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Unparceled extras need this class loader to resolve the app's own classes.
        got.setExtrasClassLoader(MessagesTest.class.getClassLoader());
        return got;
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static boolean frame() {
        // idleFor advances the paused main looper's clock by 300 ms and runs every task due by
        // then, including delayed posts. The constant true lets it start an && condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return true;
    }

    private static JSONObject row(String cls, String id) {
        // Checked exceptions are rethrown as AssertionError so this can be called from a
        // Wait.until lambda.
        try {
            return Backend.find(cls, new JSONObject().put("objectId", id)).getJSONObject(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A message with the fields MessagesReplyActivity saves. */
    private static JSONObject message(ParseUser from, ParseUser to, String text) throws Exception {
        // Names come from each user's fullName, and ptrUsr points at the sender's _User row.
        return new JSONObject().put("gigMessage", text).put("fromEmail", from.getEmail())
                .put("fromName", from.getString("fullName")).put("toEmail", to.getEmail())
                .put("toName", to.getString("fullName")).put("isRead", false)
                .put("ptrUsr", pointer("_User", from.getObjectId()));
    }

    /** A channel with the fields ComposeChannelFragment saves. */
    private static JSONObject channel(ParseUser by, String title) throws Exception {
        // The channel starts public and unarchived with zero subscribers, one post and a rate of
        // 5.
        return new JSONObject().put("title", title).put("description", title + " text")
                .put("ptrPostedBy", pointer("_User", by.getObjectId())).put("postedByUser", by.getObjectId())
                .put("postedByUsrName", by.getString("fullName")).put("postedByUsrEmail", by.getEmail())
                .put("isReported", false).put("isPaused", false).put("isPrivate", false).put("isArchived", false)
                .put("subscriber_c", 0).put("posts_c", 1).put("rate", 5).put("channelPlatform", 1);
    }
}
