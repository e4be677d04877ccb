/*
 * Shows the current user's inbox of GiGMessage records in a pull-to-refresh list, and opens a
 * reply screen for a tapped row. onCreate wires the views and then calls downloadMyMessages. The
 * first load and each swipe refresh both go through that method. Its background query rebuilds
 * adapterList and a fresh adapter on every successful load, so adapterList is the list that row
 * indexes from the adapter's event callback refer to. showLoading swaps the loading layout for the
 * content layout, and both outcomes of the query turn the swipe spinner off.
 */
package com.app.mycrogig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

//-------------------------------------------------
// MARK:- MAIN CLASS
//-------------------------------------------------

public class MessagesActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener{

    //-------------------------------------------------
    // MARK:- CONSTANTS
    //-------------------------------------------------

    private static final String TAG = "MessagesActivity";

    //-------------------------------------------------
    // MARK:- MEMBERS
    //-------------------------------------------------

    private View loadingLayout;

    private ListView listView;
    private RelativeLayout contentLayout;
    private PostAdapterWithLinkAndSwipe adapter;
    /**
     * Replaced by a new list on each successful load, and onCellInteractionEvent indexes into it,
     * so it must hold the same rows the adapter was given.
     */
    private List<PostItem> adapterList;
    private ParseUser user;
    private SwipeRefreshLayout refreshLayout;
    private ParseObject channelObj;
    /**
     * Copied into each PostItem's parentControllerType and sent to the reply screen as
     * parentScreenType.
     */
    private int screenType = 9;

    //-------------------------------------------------
    // MARK:- CONSTRUCTORS
    //-------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        ParseUser.getCurrentUser();

        loadingLayout = findViewById(R.id.loading_layout);
        listView = (ListView) findViewById(R.id.listview_emails);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // This activity answers onRefresh itself, and onRefresh reruns the same download as the
        // first load.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The empty view is added to contentLayout so it hides with the list while loading.
        // ListView shows it in place of rows whenever the adapter has none, for example when every
        // message was filtered out.
        View emptyView = getLayoutInflater().inflate(R.layout.list_post_empty, contentLayout, false);
        contentLayout.addView(emptyView);
        listView.setEmptyView(emptyView);

        // This can be null when nobody is signed in, and downloadMyMessages then queries without
        // its email filters.
        user = ParseUser.getCurrentUser();
        downloadMyMessages();
    }

    /**
     * Only eventId 3 is handled, and other adapter events are ignored. index is a position in
     * adapterList, which holds only the rows kept after filtering, so it lines up with the rows
     * the adapter was built from.
     */
    @Override
    public void onCellInteractionEvent(int eventId, int index) {

        // index3 = View pressed
        if (eventId == 3) {

            PostItem postItem = adapterList.get(index);

            Intent i = new Intent(getApplicationContext(), MessagesReplyActivity.class);
            i.putExtra("PostID", postItem.extraString);
            i.putExtra("AnswerID", postItem.parseObject.getObjectId());
            i.putExtra("PostMessage", postItem.content);
            i.putExtra("gigDescription", postItem.description);
            i.putExtra("PostTime", postItem.date);
            i.putExtra("parentScreenType", screenType);
            // The reply screen reads this Parcelable message both to show its text and to build
            // the reply, and it marks the message read. The other extras carry the row's text
            // fields.
            i.putExtra("PARSE_OBJECT_MESSAGE", postItem.parseObject);


            startActivity(i);
        }
    }

    //-------------------------------------------------
    // MARK:- FUNCTIONS: DATA LOADING
    //-------------------------------------------------

    private void downloadMyMessages() {
        // The loading layout covers the list until the callback calls showLoading(false), which it
        // does on both outcomes.
        showLoading(true);

        ParseQuery query = ParseQuery.getQuery("GiGMessage");
        if (user != null) {
            // Keeps messages addressed to this user's email and drops those the user sent, so a
            // message from the user to themselves is excluded. With no user, neither filter
            // applies.
            query.whereEqualTo("toEmail", user.getEmail());
            query.whereNotEqualTo("fromEmail", user.getEmail());
        }

        // include fetches the pointed-to post, user and channel objects with each message. The
        // reply screen can then read ptrPost and ptrChannel without another query.
        query.include("ptrPost");
        query.include("ptrUsr");
        query.include("ptrChannel");
        // Not-equal-to-true rather than equal-to-false, so messages whose isArchived was never set
        // are still listed.
        query.whereNotEqualTo("isArchived", true);
        query.addDescendingOrder("createdAt");

        query.findInBackground(new FindCallback<ParseObject>() {

            @Override
            public void done(final List<ParseObject> list, ParseException e) {

                if (e != null) {
                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    showLoading(false);
                    refreshLayout.setRefreshing(false);

                } else {

                    adapterList = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {

                        Log.d(TAG, "PostList size: " + list.size());

                        ParseObject message = list.get(i);
                        PostItem postItem = new PostItem();
                        // The sender's name becomes the row's main text and the message body
                        // becomes its description.
                        postItem.content = message.getString("fromName");
                        postItem.description = message.getString("gigMessage");

                        postItem.parseObject = message;
                        postItem.date = message.getCreatedAt();
                        postItem.extraString = message.getString("postId");
                        postItem.parentControllerType = screenType;

                        postItem.link = null;

                        // Rows whose fromName is exactly "(Answered)" are dropped, so they never
                        // enter adapterList or the index range onCellInteractionEvent uses.
                        if (!"(Answered)".equals(postItem.content)) {
                            adapterList.add(postItem);
                        }
                    }

                    adapter = new PostAdapterWithLinkAndSwipe(getApplicationContext(), adapterList, MessagesActivity.this, true, false, false);

                    // This stops the spinner that onRefresh started, as the error path does.
                    refreshLayout.setRefreshing(false);
                    listView.setAdapter(adapter);
                    showLoading(false);
                }
            }
        });
    }

    //-------------------------------------------------
    // MARK:- FUNCTIONS: UI
    //-------------------------------------------------

    private void showLoading(boolean isShow) {

        if (isShow) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    //-------------------------------------------------
    // MARK:- ACTION
    //-------------------------------------------------

    @Override
    public void onRefresh() {
        // Reuses the full load path, including the loading layout, so the list is replaced rather
        // than added to.
        downloadMyMessages();
    }
}
