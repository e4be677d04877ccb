/*
 * Lists the current user's own non-archived GiGAnswer records in a pull-to-refresh list, with
 * swipe-to-archive and tap-to-open. onCreate reads the signed-in user and an optional network
 * argument. onCreateView inflates a layout with its header hidden and starts downloadMyAnswers,
 * which every swipe refresh reruns. Each successful load rebuilds adapterList and the adapter. The
 * adapter's event callback indexes into adapterList, either to archive a row after confirmation or
 * to open a detail screen.
 */
package com.app.mycrogig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

public class MyAnswersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener{

    //-------------------------------------------------
    // MARK:- CONSTANTS
    //-------------------------------------------------

    private static final String TAG = "NetworkFragment";
    /**
     * Copied into each PostItem's parentControllerType and sent to the detail screen as
     * parentScreenType.
     */
    private int screenType = 1;

    //-------------------------------------------------
    // MARK:- MEMBERS
    //-------------------------------------------------

    private View loadingLayout;
    private ListView listView;
    private TextView mHeaderText;
    private ImageView mProfilePicture;
    private RelativeLayout contentLayout;
    private PostAdapterWithLinkAndSwipe adapter;
    private List<PostItem> adapterList;
    private ParseUser user;
    private SwipeRefreshLayout refreshLayout;
    private String networkId;
    private AsyncTask task;

    //-------------------------------------------------
    // MARK:- STATIC FUNCTIONS
    //-------------------------------------------------

    public static MyAnswersFragment newInstance() {
        // Sets no arguments, so networkId stays null for instances made here.
        return new MyAnswersFragment();
    }

    //-------------------------------------------------
    // MARK:- CONSTRUCTORS
    //-------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the network layout, blanking its header texts and setting the header holder to
        // GONE so only the list shows.
        View rootView = inflater.inflate(R.layout.fragment_network, container, false);

        loadingLayout = rootView.findViewById(R.id.loading_layout);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);

        View headerHolder = rootView.findViewById(R.id.headerHolder);
        mHeaderText = (TextView) rootView.findViewById(R.id.network_header);
        TextView headerTitle = (TextView) rootView.findViewById(R.id.headerTitle);
        TextView headerDescription = (TextView) rootView.findViewById(R.id.headerDescription);
        mHeaderText.setText("");
        headerTitle.setText("");
        headerDescription.setText("");
        headerHolder.setVisibility(View.GONE);

        listView = (ListView) rootView.findViewById(R.id.listview_messages);
        mProfilePicture = (ImageView) rootView.findViewById(R.id.profile_pic);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The empty view sits inside contentLayout so it hides during loading, and ListView shows
        // it whenever the adapter has no rows.
        View emptyView = inflater.inflate(R.layout.list_post_empty, contentLayout, false);
        contentLayout.addView(emptyView);
        listView.setEmptyView(emptyView);

        // The download runs from onCreateView, so each time the view is recreated the list is
        // fetched again.
        downloadMyAnswers();

        return rootView;
    }

    /**
     * index is a position in adapterList. The archive branch captures it in the dialog, so the row
     * removed is whatever sits at that position when Yes is pressed.
     */
    @Override
    public void onCellInteractionEvent(int eventId, int index) {

        // eventId 0 = archive request, eventId 3 = open details
        if (eventId == 0) {
            new AlertDialog.Builder(getContext())
                    .setTitle("Archive Item?")
                    .setMessage("Please Confirm")

                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            ParseObject myAnsObj;
                            // The archive is handed to ParseHelper, while the row is removed from
                            // the local list at once, without waiting for a server reply.
                            myAnsObj = adapterList.get(index).parseObject;
                            ParseHelper.archiveParseObject(myAnsObj);
                            adapterList.remove(index);
                            // Redraws the list after the removal.
                            adapter.notifyDataSetChanged();
                        }
                    })

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .create()
                    .show();

        }else if (eventId == 3) {
            // Opens the detail screen with the answer's post id, the answer id and its texts.
            // Unlike the messages screen, no Parcelable object is passed.
            Intent i = new Intent(requireActivity(), GDPActivity.class);
            PostItem postItem = adapterList.get(index);
            i.putExtra("PostID",postItem.extraString);
            i.putExtra("AnswerID",postItem.parseObject.getObjectId());
            i.putExtra("PostMessage", postItem.content);
            i.putExtra("gigDescription", postItem.description);
            i.putExtra("PostTime", postItem.date);
            i.putExtra("parentScreenType", screenType);

            startActivity(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment. A null user makes downloadMyAnswers run without its email
        // filter.
        user = ParseUser.getCurrentUser();
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            networkId = bundle.getString("network");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the context bar if it is present.
        inflater.inflate(R.menu.fragment_network, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //-------------------------------------------------
    // MARK:- LIFECYCLE
    //-------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (task != null) {
            task.cancel(true);
        }
    }

    //-------------------------------------------------
    // MARK:- FUNCTIONS: DATA LOADING
    //-------------------------------------------------

    private void downloadMyAnswers() {
        showLoading(true);

        ParseQuery query = ParseQuery.getQuery("GiGAnswer");
        if (user != null) {
            // Keeps only answers the user posted, matched by email.
            query.whereEqualTo("postedByUsrEmail", user.getEmail());
        }

        // Asks the query to fetch the object under postId together with each answer.
        query.include("postId");
        // Not-equal-to-true, so answers whose isArchived was never set are still listed.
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

                        ParseObject answer = list.get(i);
                        PostItem postItem = new PostItem();
                        postItem.content = answer.getString("answerContent");
                        // Answers have no description, so it is set to an empty string rather than
                        // left null.
                        postItem.description = "";
                        postItem.parseObject = answer;
                        postItem.extraString = answer.getString("postId");
                        postItem.parentControllerType = screenType;

                        // link is only a marker here: "-" when the answer has an image and null
                        // when it has none.
                        if (answer.getParseFile("answerImg") != null) {
                            postItem.link = "-";
                        } else {
                            postItem.link = null;
                        }

                        // Every answer returned is kept; unlike the messages list, nothing is
                        // filtered out.
                        adapterList.add(postItem);
                    }

                    // getContext, unlike requireActivity, does not throw when the fragment was
                    // detached before the query returned.
                    adapter = new PostAdapterWithLinkAndSwipe(getContext(), adapterList, MyAnswersFragment.this, true, false, false);

                    // This ends the pull-to-refresh spinner; the error path ends it too.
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
        // Reruns the full load, showing the loading layout and replacing adapterList and the
        // adapter.
        downloadMyAnswers();
    }
}
