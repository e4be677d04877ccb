/*
 * Exercises the channel members screen. It opens the screen with a channelID extra, invites
 * addresses through an input dialog, makes a pull-to-refresh fail, and has an owner verify a
 * pending member of a private channel. Channels come from CDPActivityTest.channel, and results are
 * read from the dialogs shown and from Outbox and Subscription rows.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelMembersActivityTest {

    /** Opens the screen as the channel page's members button does, and waits for the list. */
    private static ListView openMembers(String channelId, ChannelMembersActivity[] out) {
        // The activity goes back through the one-element out array, because the list is the return
        // value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelMembersActivity.class).putExtra("channelID", channelId);
        out[0] = Robolectric.buildActivity(ChannelMembersActivity.class, intent).setup().get();
        ListView list = out[0].findViewById(R.id.listview_channel_members);
        // The adapter is set only once the members query has returned.
        Wait.until("the members", () -> list.getAdapter() != null);
        return list;
    }

    /**
     * The invite dialog's view is the address field; the positive button sends. The next latest
     * dialog holds the answer message.
     */
    private static AlertDialog invite(ChannelMembersActivity activity, String address) {
        activity.findViewById(R.id.inviteBtn).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(address);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer dialog replaces the input dialog as the latest, which shows that the invite
        // has been handled.
        Wait.until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void inviteMailsTheInviteeALinkToTheChannel() throws Exception {
        ParseUser owner = Backend.signUp("Ines", 0);
        // An ampersand in the full name lets the test check that it is escaped in the HTML body.
        owner.put("fullName", "Ines & Co");
        owner.save();
        String id = CDPActivityTest.channel(owner, "Ines's club", true);
        ChannelMembersActivity[] activity = new ChannelMembersActivity[1];
        openMembers(id, activity);

        // The channel id in the address makes the Outbox lookup match only this invite.
        String invitee = "friend." + id + "@test.example";
        assertEquals("Invitation sent.", shadowOf(invite(activity[0], invitee)).getMessage().toString());
        JSONObject mail = Backend.await("Outbox", Backend.to(invitee)).getJSONObject(0);
        assertEquals("Ines & Co, invites you to MycroGig Channel -Ines's club", mail.getString("subject"));
        // The body links to the channel with invite=true appended.
        assertTrue(mail.getString("body").contains("https://links.example/cdp?id=" + id + "&invite=true"));
        // The mail is HTML: the inviter's name is written into it escaped.
        assertTrue(mail.getString("body").contains("from Ines &amp; Co,"));
    }

    @Test
    public void aRefreshThatFailsStopsItsSpinner() throws Exception {
        ParseUser owner = Backend.signUp("Rolf", 0);
        ChannelMembersActivity[] activity = new ChannelMembersActivity[1];
        openMembers(CDPActivityTest.channel(owner, "Rolf's club", false), activity);
        SwipeRefreshLayout pull = activity[0].findViewById(R.id.swipe_container);

        Wait.failedRefresh(owner, pull, activity[0]);
    }

    @Test
    public void anAddressWithoutAtSignIsNotInvited() throws Exception {
        ParseUser owner = Backend.signUp("Ivo", 0);
        String id = CDPActivityTest.channel(owner, "Ivo's club", false);
        ChannelMembersActivity[] activity = new ChannelMembersActivity[1];
        openMembers(id, activity);
        // An address with no at sign gets "Please try again."
        assertEquals("Please try again.", shadowOf(invite(activity[0], "friend" + id)).getMessage().toString());
        // An absence cannot be awaited, so a fixed one-second pause gives any send time to appear
        // before checking that none did.
        Thread.sleep(1000);
        assertEquals(0, Backend.find("Outbox", Backend.to("friend" + id)).length());
    }

    @Test
    public void theOwnerVerifiesAPendingMemberOfAPrivateChannel() throws Exception {
        ParseUser owner = Backend.signUp("Vera", 0);
        String id = CDPActivityTest.channel(owner, "Vera's private circle", true);
        ParseUser member = Backend.signUp("Pavel", 0);
        // The member signed up last, so the member is the one who subscribes from the channel
        // page.
        CDPActivity page = CDPActivityTest.open(id);
        View subscribe = page.findViewById(R.id.subscribeBtn);
        Wait.until("the subscription state", subscribe::isEnabled);
        subscribe.performClick();
        JSONObject mine = new JSONObject().put("channelID", id).put("fromUserEmail", member.getEmail());
        // On a private channel the new subscription starts unverified.
        assertFalse(Backend.await("Subscription", mine).getJSONObject(0).getBoolean("isVerified"));

        // Switches to the owner, who alone manages members here.
        ParseUser.logIn(owner.getEmail(), Backend.PASSWORD);
        ChannelMembersActivity[] activity = new ChannelMembersActivity[1];
        ListView list = openMembers(id, activity);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // A pending member's name carries the "(unverified)" suffix.
        assertEquals("Pavel (unverified)", ((TextView) row.findViewById(R.id.userFullName)).getText().toString());
        // For an unverified member the row's delete view opens a verify prompt.
        row.findViewById(R.id.delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Verify User?", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("User Verified.", () -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        assertEquals("User Verified.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the positive answer, the stored subscription is verified.
        assertTrue(Backend.find("Subscription", mine).getJSONObject(0).getBoolean("isVerified"));
    }
}
