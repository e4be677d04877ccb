/*
 * Robolectric tests of LinkTextView, both as the row title in the user's own gigs list and on its
 * own. tap sends a down and an up touch at a chosen character through the activity's window, and
 * the tests read which activity, if any, was started. A tap on the URL part of a title must open
 * only that URL. A tap on plain text in the same title must open the gig page. A tap on styled
 * text with no link starts nothing.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The titles of the list rows (listview_swipe_row_btns) are LinkTextViews, seen in My Gigs. */
@RunWith(RobolectricTestRunner.class)
public class LinkTextViewTest {

    @Test
    public void tapOnALinkInARowTitleOpensTheLinkAndATapBesideItOpensTheGig() throws Exception {
        ParseUser user = Backend.signUp("Lina", 100);
        String title = "Logo brief at https://example.com/brief";
        // The gig is created through a raw REST call and only its new objectId is kept, so the
        // list's row can be matched to it later.
        String gigId = Backend.call("POST", "/classes/GiG", new JSONObject().put("gigTitle", title)
                .put("description", "Two colours").put("gigPoints", 10)
                .put("postedByUsrEmail", user.getEmail())).getString("objectId");
        MyStuffsPagerActivity activity = Robolectric.buildActivity(MyStuffsPagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_messages);
        Wait.until("my gig in the list", () -> list.getChildCount() > 0);
        LinkTextView rowTitle = list.getChildAt(0).findViewById(R.id.post_title);
        assertEquals(title, rowTitle.getText().toString());

        // The offset of "example" falls inside the URL in the title.
        tap(activity, rowTitle, title.indexOf("example"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/brief", opened.getDataString());
        // No second start shows that the link tap did not also trigger the row's own click.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Offset 1 is in "Logo", which is plain text, so the tap falls through to the row.
        tap(activity, rowTitle, 1);
        Intent gig = shadowOf(activity).getNextStartedActivity();
        assertEquals(GDPActivity.class.getName(), gig.getComponent().getClassName());
        assertEquals(gigId, gig.getStringExtra("PostID"));
    }

    @Test
    public void aTouchOnStyledTextKeptInTheDefaultBufferIsLeftAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkTextView view = new LinkTextView(activity);
        view.setText(Html.fromHtml("<b>Logo</b> brief", Html.FROM_HTML_MODE_LEGACY));
        activity.setContentView(view);
        Wait.until("the text laid out", () -> view.getLayout() != null);

        // The bold span is not a link, so the tap must neither open anything nor throw.
        tap(activity, view, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Touches down and up on the character at offset, through the activity's window. */
    static void tap(Activity activity, LinkTextView view, int offset) {
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates are used because the event enters through the activity. Two extra
        // pixels move the point inside the glyph instead of onto its left edge.
        float x = at[0] + view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 2;
        // The vertical point is the middle of the line; for example, a line from 0 to 40 gives 20
        // plus the offsets.
        float y = at[1] + view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the same down and event time, and each is recycled once it has
            // been dispatched.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        // The condition already holds, so the tap is followed by a pass through Wait.until.
        Wait.until("the tap", () -> true);
    }
}
