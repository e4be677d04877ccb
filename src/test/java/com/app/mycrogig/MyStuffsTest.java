/*
 * Robolectric tests drive the My stuff pager screen against the test backend. Each test signs a
 * user up through Backend, seeds rows with save, and builds MyStuffsPagerActivity. It then works
 * the tabs and checks both the rows shown and the rows stored on the backend. The helpers do the
 * UI work: list taps a tab and waits for its row count, swipeOpen drags a row open to reveal its
 * buttons, confirm accepts the dialog that follows, and frame runs the paused main looper so
 * layout and callbacks happen. The JSON builders at the bottom supply the fields each backend
 * class is seeded with.
 */
package com.app.mycrogig;

import static com.app.mycrogig.Backend.pointer;
import static com.app.mycrogig.Backend.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** My stuff (MyStuffsPagerActivity): the My Gigs, My Answers and My Channels tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyStuffsTest {

    @Test
    public void myGigsListsOwnGigsOutsideChannelsNewestFirstOpensAndRefreshesThem() throws Exception {
        ParseUser me = Backend.signUp("Gina", 100);
        String older = save("GiG", gig(me, "Older gig"));
        save("GiG", gig(me, "Newer gig"));
        // The archived gig and the channel gig are seeded so their absence can be checked: the
        // list below must come up with exactly two rows.
        save("GiG", gig(me, "Archived gig").put("isArchived", true));
        String channel = save("Channel", channel(me, "My channel", false));
        save("GiG", gig(me, "Channel gig").put("ptrChannel", pointer("Channel", channel)));

        MyStuffsPagerActivity activity = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup().get();
        ListView list = list(activity, 0, 2);
        // The gig saved later is in row 0, so the list is expected newest first.
        assertEquals("Newer gig", title(list, 0));
        assertEquals("Older gig", title(list, 1));

        surface(list, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GDPActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(older, open.getStringExtra("PostID"));
        assertEquals(0, open.getIntExtra("parentScreenType", -1));

        // The updatedAt from before the refresh is kept so the wait below can tell when the
        // backend has actually rewritten the row.
        String updatedBefore = Backend.find("GiG", new JSONObject().put("objectId", older)).getJSONObject(0).getString("updatedAt");
        swipeOpen(list, 1);
        // bottom_wrapper_2 is the button the swipe reveals for refreshing; the confirmation
        // checked next must be titled "Refresh Item?".
        list.getChildAt(1).findViewById(R.id.bottom_wrapper_2).performClick();
        confirm("Refresh Item?");
        Wait.until("the gig's updatedAt to move", () -> !updatedAt("GiG", older).equals(updatedBefore));
        ((MyGigsFragment) tab(activity, 0)).onRefresh();
        // Reloading the tab is what reorders the rows: with the older gig's updatedAt now the
        // latest, it is expected in row 0, so the order follows updatedAt rather than creation.
        // frame() always returns true, so chaining it with && runs the looper before each read of
        // the title.
        Wait.until("the refreshed gig on top", () -> frame() && "Older gig".equals(title(list, 0)));
    }

    @Test
    public void archivingAGigTakesItsRowOffTheListAndMarksItArchived() throws Exception {
        ParseUser me = Backend.signUp("Arlo", 100);
        String first = save("GiG", gig(me, "Keep me"));
        String second = save("GiG", gig(me, "Archive me"));

        MyStuffsPagerActivity activity = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup().get();
        ListView list = list(activity, 0, 2);
        // Row 0 is "Archive me", the newer of the two gigs.
        swipeOpen(list, 0);
        list.getChildAt(0).findViewById(R.id.bottom_wrapper_child1).performClick();
        confirm("Archive Item?");

        // The backend flag is awaited first; frame then lets the list drop the row, leaving only
        // "Keep me".
        Wait.until("the archive on the backend", () -> isArchived("GiG", second));
        frame();
        assertEquals(1, list.getChildCount());
        assertEquals("Keep me", title(list, 0));
    }

    @Test
    public void myAnswersListsMyAnswersOpensTheGigWithMyAnswerAndArchives() throws Exception {
        ParseUser poster = Backend.signUp("Paula", 100);
        String gigId = save("GiG", gig(poster, "Name my cat"));
        ParseUser me = Backend.signUp("Andy", 0);
        String answerId = save("GiGAnswer", answer(me, gigId, "Call it Tom"));

        MyStuffsPagerActivity activity = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup().get();
        // Tab 0 must first settle empty, since Andy has posted no gigs; only then is the answers
        // tab opened.
        list(activity, 0, 0);
        ListView list = list(activity, 1, 1);
        assertEquals("Call it Tom", title(list, 0));

        surface(list, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GDPActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(gigId, open.getStringExtra("PostID"));
        // Opening an answer goes to the gig page with the gig's id as PostID plus the answer's own
        // id as AnswerID.
        assertEquals(answerId, open.getStringExtra("AnswerID"));
        assertEquals(1, open.getIntExtra("parentScreenType", -1));

        swipeOpen(list, 0);
        list.getChildAt(0).findViewById(R.id.bottom_wrapper_child1).performClick();
        confirm("Archive Item?");
        // Unlike the gig case, the row is gone right after confirming, and only the backend flag
        // is awaited afterwards.
        assertEquals(0, list.getChildCount());
        Wait.until("the answer archived", () -> isArchived("GiGAnswer", answerId));
    }

    @Test
    public void myChannelsOpensASubscribedChannelAndOnlyItsAuthorMayArchiveIt() throws Exception {
        ParseUser owner = Backend.signUp("Olga", 0);
        String channelId = save("Channel", channel(owner, "Cat lovers", false));
        // Both users hold a verified subscription, and both the check as Sam and the later check
        // as the owner expect the channel as the single row.
        save("Subscription", subscription(owner, channelId, true));
        ParseUser me = Backend.signUp("Sam", 0);
        save("Subscription", subscription(me, channelId, true));

        MyStuffsPagerActivity activity = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup().get();
        list(activity, 0, 0);
        list(activity, 1, 0);
        ListView list = list(activity, 2, 1);
        assertEquals("Cat lovers", title(list, 0));
        surface(list, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CDPActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(channelId, open.getStringExtra("channelID"));
        assertEquals(8, open.getIntExtra("parentScreenType", -1));

        swipeOpen(list, 0);
        // Sam can open the archive menu, but confirming must end in "Not Authorized." and leave
        // the row, because Sam is not the channel's author.
        list.getChildAt(0).findViewById(R.id.bottom_wrapper_child1).performClick();
        confirm("Archive Item?");
        assertEquals("Not Authorized.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, list.getChildCount());

        // Logging in switches the current Parse user, and a fresh activity is built so the screen
        // loads as the owner.
        ParseUser.logIn(owner.getEmail(), Backend.PASSWORD);
        activity = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup().get();
        list(activity, 0, 0);
        list(activity, 1, 0);
        list = list(activity, 2, 1);
        swipeOpen(list, 0);
        list.getChildAt(0).findViewById(R.id.bottom_wrapper_child1).performClick();
        confirm("Archive Item?");
        assertEquals(0, list.getChildCount());
        Wait.until("the channel archived", () -> isArchived("Channel", channelId));
    }

    @Test
    public void somebodyElsesPrivateChannelOpensOnlyOnceTheSubscriptionIsVerified() throws Exception {
        ParseUser owner = Backend.signUp("Omar", 0);
        // The channel is private and Pia's subscription is saved unverified.
        String channelId = save("Channel", channel(owner, "Secret club", true));
        ParseUser me = Backend.signUp("Pia", 0);
        String subscription = save("Subscription", subscription(me, channelId, false));

        MyStuffsPagerActivity activity = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup().get();
        list(activity, 0, 0);
        list(activity, 1, 0);
        ListView list = list(activity, 2, 1);
        surface(list, 0).performClick();
        // The notice appears only after a wait, so it is polled for before its text is read.
        Wait.until("the pending notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Subscription pending verification.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No channel page may start while the subscription is unverified.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Verification is set directly through a REST call, outside the app, and then the same row
        // is tapped again.
        Backend.call("PUT", "/classes/Subscription/" + subscription, new JSONObject().put("isVerified", true));
        surface(list, 0).performClick();
        // The one-slot array lets the lambda store the started intent for the assertions after the
        // wait.
        Intent[] open = new Intent[1];
        Wait.until("the channel page", () -> (open[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CDPActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals(channelId, open[0].getStringExtra("channelID"));
    }

    @Test
    public void aListThatArrivesAfterTheScreenHasGoneIsDropped() throws Exception {
        Backend.signUp("Lou", 0);
        // Each pass loads one more tab, from only My Gigs on pass 0 to all three on pass 2. The
        // last-loaded tab is then refreshed and the screen destroyed before the reply comes. The
        // cast requires each tab fragment to implement SwipeRefreshLayout.OnRefreshListener.
        for (int tab = 0; tab < 3; tab++) {
            ActivityController<MyStuffsPagerActivity> screen = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup();
            for (int t = 0; t <= tab; t++) {
                list(screen.get(), t, 0);
            }
            ((SwipeRefreshLayout.OnRefreshListener) tab(screen.get(), tab)).onRefresh();
            screen.pause().stop().destroy();
            // The list's reply comes after the screen has gone.
            Thread.sleep(1000);
            // Running the looper after the destroy delivers the late reply; with no assertions,
            // the test passes as long as handling that reply throws nothing.
            frame();
        }
    }

    // ---- helpers ----

    private static boolean isArchived(String cls, String id) {
        try {
            // getJSONObject(0) throws when no row has this id, and optBoolean reads a missing
            // isArchived as false. Any exception is rethrown as an AssertionError that fails the
            // test.
            return Backend.find(cls, new JSONObject().put("objectId", id)).getJSONObject(0).optBoolean("isArchived");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Same lookup as isArchived, returning the server's updatedAt string, which the refresh test
     * compares before and after.
     */
    private static String updatedAt(String cls, String id) {
        try {
            return Backend.find(cls, new JSONObject().put("objectId", id)).getJSONObject(0).getString("updatedAt");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the positive button of the confirmation with this title. */
    private static void confirm(String title) {
        // The frame before reading lets a dialog shown by a posted callback appear; the frame
        // after the click runs the work the positive button starts.
        frame();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, dialog.getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frame();
    }

    /** Taps the tab and waits for its list to show the given number of rows. */
    private static ListView list(MyStuffsPagerActivity activity, int tab, int rows) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab is tapped through its view, so the pager scrolls to the page as it would for a
        // user.
        tabs.getTabAt(tab).view.performClick();
        ListView[] list = new ListView[1];
        // Each try runs frames first, then looks for the tab's fragment; until the pager has made
        // the page and its view, the check returns false.
        Wait.until("tab " + tab + " with " + rows + " rows", () -> {
            frame();
            Fragment f = tab(activity, tab);
            if (f == null || f.getView() == null) {
                return false;
            }
            list[0] = f.getView().findViewById(R.id.listview_messages);
            if (list[0].getAdapter() != null && list[0].getChildCount() != rows && list[0].getAdapter().getCount() == rows) {
                // Seen under Robolectric only: a page made during the pager's scroll to it can keep its
                // list's layout request from reaching the parents, so the rows are never laid out.
                list[0].requestLayout();
            }
            // With rows of 0, an attached adapter and no children are enough, so an empty tab
            // passes as soon as its adapter is set.
            return list[0].getAdapter() != null && list[0].getChildCount() == rows;
        });
        return list[0];
    }

    private static Fragment tab(MyStuffsPagerActivity activity, int tab) {
        // Pages are found by the tag "f" followed by their position; null means the pager has not
        // made that page yet.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    private static String title(ListView list, int row) {
        // Reads the laid-out child, so row is an index among the visible rows, not an adapter
        // position.
        return ((TextView) list.getChildAt(row).findViewById(R.id.post_title)).getText().toString();
    }

    private static View surface(ListView list, int row) {
        // post_container is the row's front surface: clicking it opens the item, and its
        // translationX shows whether the row is swiped open.
        return list.getChildAt(row).findViewById(R.id.post_container);
    }

    /** Drags the row's surface to the left through the list, as a finger does. */
    private static void swipeOpen(ListView list, int row) {
        View r = list.getChildAt(row);
        // The gesture runs along the row's vertical middle and starts 20 px inside the list's
        // right edge.
        float y = r.getTop() + r.getHeight() / 2f;
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px at 10 ms steps carry the finger 400 px left within 100 ms; the up
        // event at 120 ms ends at that same 400 px offset.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        frame();
        // A negative translationX means the swipe layout slid the surface aside to expose the
        // buttons beneath it.
        assertTrue("row " + row + " swiped open", surface(list, row).getTranslationX() < 0);
    }

    /** Lets the main looper run a few frames (layout, animations, Parse callbacks). */
    private static boolean frame() {
        // idleFor advances the paused looper's clock by 300 ms, so delayed posts and animations
        // due within that span also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Returning true lets frame() be chained into boolean wait conditions.
        return true;
    }

    /** A gig with the fields ComposeFragment saves. */
    private static JSONObject gig(ParseUser by, String title) throws Exception {
        // Every gig starts not featured, reported, complete or archived; callers change isArchived
        // or add ptrChannel on the returned object before saving it.
        return new JSONObject().put("gigTitle", title).put("description", title + " text")
                .put("ptrPostedBy", pointer("_User", by.getObjectId())).put("postedByUser", by.getObjectId())
                .put("postedByUsrName", by.getString("fullName")).put("postedByUsrEmail", by.getEmail())
                .put("isFeatured", false).put("isReported", false).put("isComplete", false).put("isArchived", false)
                .put("gigCategory", 0).put("gigPlatform", 1).put("gigPoints", 10);
    }

    /** An answer with the fields ComposeFragment saves. */
    private static JSONObject answer(ParseUser by, String gigId, String text) throws Exception {
        // The answer links to its gig twice, as a GiG pointer in ptrPost and as the plain id in
        // postId.
        return new JSONObject().put("answerContent", text).put("ptrPostedBy", pointer("_User", by.getObjectId()))
                .put("postedByUserObjId", by.getObjectId()).put("postedByUsrName", by.getString("fullName"))
                .put("postedByUsrEmail", by.getEmail()).put("ptrPost", pointer("GiG", gigId)).put("postId", gigId);
    }

    /** A subscription with the fields ParseHelper.subscribeChannel saves. */
    private static JSONObject subscription(ParseUser by, String channelId, boolean verified) throws Exception {
        // verified becomes isVerified; channelID repeats the pointer's id as a plain string.
        return new JSONObject().put("ptrChannel", pointer("Channel", channelId)).put("channelID", channelId)
                .put("fromUserEmail", by.getEmail()).put("fromName", by.getString("fullName")).put("isVerified", verified);
    }

    /** A channel with the fields ComposeChannelFragment saves. */
    private static JSONObject channel(ParseUser by, String title, boolean isPrivate) throws Exception {
        // isPrivate is the only flag the caller chooses; the other flags and counters are fixed.
        return new JSONObject().put("title", title).put("description", title + " text")
                .put("ptrPostedBy", pointer("_User", by.getObjectId())).put("postedByUser", by.getObjectId())
                .put("postedByUsrName", by.getString("fullName")).put("postedByUsrEmail", by.getEmail())
                .put("isReported", false).put("isPaused", false).put("isPrivate", isPrivate).put("isArchived", false)
                .put("subscriber_c", 0).put("posts_c", 1).put("rate", 5).put("channelPlatform", 1);
    }
}
