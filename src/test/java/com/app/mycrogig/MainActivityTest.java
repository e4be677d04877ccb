/*
 * Robolectric tests for MainActivity that run against a live backend shared with other test runs.
 * Each test signs up a fresh user through Backend, seeds any rows it needs with REST calls, builds
 * the activity, and then checks the screen it starts next or the dialog it shows. The next()
 * helper polls the shadow activity through Wait.until, because many starts come only after an
 * asynchronous backend load. Tests that seed data every user sees, such as featured gigs or a
 * ForceUpdate row, undo it in a finally block. openLink resolves a link against the manifest's
 * filters before it launches anything, so link routing is tested as well.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.ListView;

import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void logOutReturnsToLogin() throws Exception {
        // Signing up gives the drawer's logout a session to end, which the null current-user check
        // below depends on.
        Backend.signUp("Olga", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // performIdentifierAction runs the item's handler directly, without opening the drawer.
        drawer(main).performIdentifierAction(R.id.nav_logout, 0);

        assertNull(ParseUser.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // Logging out both starts LoginActivity and finishes this activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void featuredListShowsAFeaturedGigAndATapOpensItsPageOrItsChannel() throws Exception {
        String email = Backend.signUp("Fred", 0).getEmail();
        // The random UUID makes the title unique on the shared backend, so position() finds only
        // this run's rows.
        String title = "Featured " + UUID.randomUUID();
        // A null channel makes a plain gig; the second gig below gets a ptrChannel pointer, which
        // is what decides the screen a tap opens.
        String gigId = gig(title, email, null, true);
        // The Channel row is created with a raw POST, and its id is read from the response's
        // objectId.
        String channelId = Backend.call("POST", "/classes/Channel", new JSONObject().put("title", "Ch " + title)
                .put("description", "d").put("isPrivate", false).put("postedByUsrEmail", email)).getString("objectId");
        String channelGigId = gig("In channel " + title, email, channelId, true);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            ListView list = main.findViewById(R.id.listview_messages);
            // The featured list loads asynchronously; position() returns -1 until the adapter
            // exists and holds the row, so both rows must appear before tapping.
            Wait.until("the featured gigs", () -> position(list, title) >= 0 && position(list, "In channel " + title) >= 0);
            tap(list, position(list, title));
            // next() removes the intent it returns from the started queue, so the second tap's
            // intent is the one read at cdp.
            Intent gdp = next(main);
            assertEquals(GDPActivity.class.getName(), gdp.getComponent().getClassName());
            assertEquals(gigId, gdp.getStringExtra("PostID"));
            tap(list, position(list, "In channel " + title));
            Intent cdp = next(main);
            assertEquals(CDPActivity.class.getName(), cdp.getComponent().getClassName());
            assertEquals(channelId, cdp.getStringExtra("channelID"));
        } finally {
            // The backend is shared: take these off everyone's featured list.
            for (String id : new String[] {gigId, channelGigId}) {
                Backend.call("PUT", "/classes/GiG/" + id, new JSONObject().put("isFeatured", false));
            }
        }
    }

    @Test
    public void aFeaturedRefreshThatFailsStopsItsSpinner() throws Exception {
        ParseUser user = Backend.signUp("Rita", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listview_messages);
        // A non-null adapter shows the first featured load has finished before the refresh is
        // driven.
        Wait.until("the featured gigs", () -> list.getAdapter() != null);
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_container);

        // The cast requires the fragment in frameLayout to be a FeaturedFragment at this point.
        Wait.failedRefresh(user, pull, (FeaturedFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
    }

    @Test
    public void updateDialogShowsForANewerForcedVersion() throws Exception {
        Backend.signUp("Uma", 0);
        // A forced-update row that the test expects to make the activity show its update dialog.
        String id = Backend.call("POST", "/classes/ForceUpdate", new JSONObject().put("droid_curr_v", "3.1")
                .put("droid_last_major", "3.0").put("is_droid_force", true)).getString("objectId");
        try {
            // The activity reference is not kept; ShadowAlertDialog tracks the most recently shown
            // dialog on its own.
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            // The row is deleted even if the wait times out. The dialog is already captured, so
            // the assertions after this run on it.
            Backend.call("DELETE", "/classes/ForceUpdate/" + id, null);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update Available", shadowOf(dialog).getTitle());
        assertEquals("Upgrade", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
    }

    @Test
    public void eachCreateButtonStartsItsScreenWithItsExtras() throws Exception {
        Backend.signUp("Carl", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent gig = create(main, R.id.createMycroGigBtn);
        assertEquals(ComposeActivity.class.getName(), gig.getComponent().getClassName());
        // Both the gig and private-channel compose screens receive the same parentScreenType
        // value.
        assertEquals(5, gig.getIntExtra("parentScreenType", -1));
        Intent priv = create(main, R.id.createPrivateChannelBtn);
        assertEquals(ComposeChannelActivity.class.getName(), priv.getComponent().getClassName());
        assertEquals("private", priv.getStringExtra("channelType"));
        assertEquals(5, priv.getIntExtra("parentScreenType", -1));
        Intent pub = create(main, R.id.createPublicChannelBtn);
        assertEquals(ComposeChannelActivity.class.getName(), pub.getComponent().getClassName());
        assertEquals("public", pub.getStringExtra("channelType"));
    }

    @Test
    public void drawerItemsOpenTheirScreensDialogsAndShares() throws Exception {
        // The user is kept because the invite text below carries a hash of its objectId.
        ParseUser user = Backend.signUp("Dora", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu drawer = drawer(main);

        // Each drawer action is followed by next(), which drains exactly one started intent, so
        // every assertion sees that item's own start.
        drawer.performIdentifierAction(R.id.nav_my_stuffs, 0);
        assertEquals(MyStuffsPagerActivity.class.getName(), next(main).getComponent().getClassName());
        drawer.performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), next(main).getComponent().getClassName());
        drawer.performIdentifierAction(R.id.nav_messages, 0);
        assertEquals(MessagesActivity.class.getName(), next(main).getComponent().getClassName());
        drawer.performIdentifierAction(R.id.nav_privacy, 0);
        Intent privacy = next(main);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://appmaker.example/privacy.html", privacy.getDataString());
        drawer.performIdentifierAction(R.id.nav_share, 0);
        // shared() unwraps the chooser and returns the text being shared.
        assertTrue(shared(next(main)).contains("https://applink.example"));

        // How-to starts no screen; it shows a dialog whose dismiss button must close it.
        drawer.performIdentifierAction(R.id.nav_how_to, 0);
        AlertDialog howTo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(howTo.isShowing());
        howTo.findViewById(R.id.dismissBtn).performClick();
        assertTrue(!howTo.isShowing());

        drawer.performIdentifierAction(R.id.nav_invite, 0);
        AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Referral", shadowOf(invite).getTitle());
        invite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before the share intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The expected text is built with the same ParseHelper.generateMD5Hash call on the user's
        // objectId.
        assertTrue(shared(next(main)).contains("https://applink.example/refer?h=" + ParseHelper.generateMD5Hash(user.getObjectId())));

        drawer.performIdentifierAction(R.id.nav_my_stuffs, 0);
        // This intent is drained so no stale start remains; the featured item is checked through
        // the fragment instead.
        next(main);
        drawer.performIdentifierAction(R.id.nav_featured, 0);
        // Idling lets the pending fragment transaction commit before frameLayout is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof FeaturedFragment);
    }

    @Test
    public void cdpGdpAndReferLinksOpenTheirScreens() throws Exception {
        String email = Backend.signUp("Lars", 0).getEmail();
        String channelId = Backend.call("POST", "/classes/Channel", new JSONObject().put("title", "Linked")
                .put("description", "d").put("isPrivate", false).put("postedByUsrEmail", email)).getString("objectId");
        String gigId = gig("Linked gig", email, null, false);

        // openLink asserts that MainActivity handles the link; MainActivity then forwards it to
        // CDPActivity with the channel's id and the title it fetched.
        Intent cdp = openLink(Uri.parse("https://links.example/cdp?id=" + channelId));
        assertEquals(CDPActivity.class.getName(), cdp.getComponent().getClassName());
        assertEquals(channelId, cdp.getStringExtra("channelID"));
        assertEquals("Linked", cdp.getStringExtra("title"));

        Intent gdp = openLink(Uri.parse("https://links.example/gdp?id=" + gigId));
        assertEquals(GDPActivity.class.getName(), gdp.getComponent().getClassName());
        assertEquals(gigId, gdp.getStringExtra("PostID"));
        assertEquals("Linked gig", gdp.getStringExtra("PostMessage"));

        // A referral link is for someone without an account: it keeps the hash for the sign-up.
        ParseUser.logOut();
        // With no current user, the referral link leads to LoginActivity, and its h value is
        // stored under referral_hash in the default preferences.
        Intent login = openLink(Uri.parse("https://applink.example/refer?h=abc123"));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("abc123", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("referral_hash", null));
        // The welcome mail's form of it, its query encoded in the path.
        openLink(Uri.parse("https://links.example/refer%3Fh%3Ddef456"));
        // The second link overwrites the hash the first one stored.
        assertEquals("def456", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("referral_hash", null));
    }

    /** Resolves the link as Android does (the manifest's filters), starts that screen with it. */
    private static Intent openLink(Uri link) {
        // Links opened from a browser carry CATEGORY_BROWSABLE, and only filters that declare it
        // match such links.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no manifest filter matches, which the assertion
        // reports with the link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, target);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // Setting the resolved component makes the intent explicit, as the system does before it
        // delivers it.
        view.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
        // The activity is built with the link intent, so getIntent() inside it returns the link.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        return next(main);
    }

    private static String gig(String title, String email, String channelId, boolean featured) throws Exception {
        // Every seeded gig has 10 points and is neither complete nor archived; only the title,
        // poster, featured flag and channel vary.
        JSONObject gig = new JSONObject().put("gigTitle", title).put("description", "About " + title)
                .put("postedByUsrEmail", email).put("gigPoints", 10).put("isFeatured", featured)
                .put("isComplete", false).put("isArchived", false);
        if (channelId != null) {
            // A Pointer object in the REST format links the gig to its Channel row.
            gig.put("ptrChannel", new JSONObject().put("__type", "Pointer").put("className", "Channel").put("objectId", channelId));
        }
        return Backend.call("POST", "/classes/GiG", gig).getString("objectId");
    }

    private static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private static Intent create(MainActivity main, int button) {
        // The fab opens a dialog of create buttons, which is read back as the latest AlertDialog.
        main.findViewById(R.id.fab).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.findViewById(button).performClick();
        // The chosen button must close that dialog before its screen starts.
        assertTrue(!menu.isShowing());
        return next(main);
    }

    private static Intent next(MainActivity main) {
        // A one-slot array lets the lambda store the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity pops the queue, so the assignment inside the condition keeps the
        // first non-null intent instead of losing it.
        Wait.until("a started screen", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; its EXTRA_TEXT is the shared
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static int position(ListView list, String title) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on PostItem.content, the row's title, and returns the first match; every
            // adapter item must be a PostItem or the cast throws.
            if (title.equals(((PostItem) list.getAdapter().getItem(i)).content)) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(ListView list, int position) {
        // getView with a null convertView builds a fresh row, so the click reaches the listener
        // the adapter attaches to post_container.
        list.getAdapter().getView(position, null, list).findViewById(R.id.post_container).performClick();
    }
}
