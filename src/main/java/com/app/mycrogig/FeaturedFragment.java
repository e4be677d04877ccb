/*
 * Shows a pull-to-refresh list of featured gigs and opens a detail screen for the one tapped.
 * onCreateView builds the layout and immediately starts downloadFeaturedGigs. That method queries
 * GiG objects, turns each into a PostItem in adapterList and installs a new
 * PostAdapterWithLinkAndSwipe, while showLoading swaps between the loading view and the content.
 * The adapter reports taps through onCellInteractionEvent by row index into adapterList, and
 * onRefresh repeats the download.
 */
package com.app.mycrogig;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.scribe.model.Token;
import org.scribe.oauth.OAuthService;

/**
 * A fragment showing the list of featured gigs.
 */
public class FeaturedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener {

    private static final String TAG = "NetworkFragment";

    // Property
    private int screenType = 3;

    private ListView listView;
    /**
     * Rebuilt on each successful download in query order; its indexes are the tableIndex values
     * the adapter sends to onCellInteractionEvent.
     */
    private List<PostItem> adapterList;
    Token requestToken;
    Token accessToken;
    OAuthService service;
    private UserNetwork userNetwork;
    private SwipeRefreshLayout refreshLayout;
    private TextView mHeaderText;
    private String networkId;
    private ImageView mProfilePicture;
    private CharSequence mTitle;
    private PostAdapterWithLinkAndSwipe adapter;
    private RelativeLayout contentLayout;
    private View containerLayout;
    private View loadingLayout;
    private AsyncTask task;

    MainActivity _act;

    // Factory Method for creating this fragment
    public static FeaturedFragment newInstance() {
        FeaturedFragment fragment = new FeaturedFragment();
        return fragment;
    }
    /**
     * Every call rebuilds the views and starts a new download, so each time the view is recreated
     * the list is fetched again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_network, container, false);

        // Loading View
        loadingLayout = viewRoot.findViewById(R.id.loading_layout);	// Progress View
        contentLayout =  (RelativeLayout)viewRoot.findViewById(R.id.content_layout);	// Main Content View

        View headerHolder = viewRoot.findViewById(R.id.headerHolder);
        mHeaderText = (TextView )viewRoot.findViewById(R.id.network_header);
        TextView channelTitle  = (TextView)viewRoot.findViewById(R.id.headerTitle);
        TextView channelDescription  = (TextView)viewRoot.findViewById(R.id.headerDescription);
        channelTitle.setText("");
        channelDescription.setText("");
        // The header block is hidden on this screen; the only visible heading is the
        // network_header text set below.
        headerHolder.setVisibility(View.GONE);

        mHeaderText.setText("Featured");

        // Set the adapter
        listView = (ListView) viewRoot.findViewById(R.id.listview_messages);

        mProfilePicture = (ImageView) viewRoot.findViewById(R.id.profile_pic);

        // Pull -to- Refresh
        refreshLayout = (SwipeRefreshLayout) viewRoot.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Custom Empty
        View emptyView = inflater.inflate(R.layout.list_post_empty, contentLayout, false);
        // The empty view lives inside contentLayout, so showLoading hides it along with the list
        // while loading; the ListView shows it only when the finished query returned no gigs.
        contentLayout.addView(emptyView);
        listView.setEmptyView(emptyView);

        // Download the list
        downloadFeaturedGigs();

        return viewRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for the host to call onCreateOptionsMenu below.
        setHasOptionsMenu(true);


        Bundle extras = getArguments();
        if (networkId != null) {
            networkId = extras.getString("network");
        }
    }

    /**
     * Only event type 3 opens a screen. A gig linked to a channel opens CDPActivity with the
     * channel's object id; any other gig opens GDPActivity with the gig's own object id. Both
     * launches carry the title, the description and this screen's type.
     */
    @Override
    public void onCellInteractionEvent(int eventType, int tableIndex) {
        // When user tap to ItemView
        if(eventType == 3) {

            PostItem item = adapterList.get(tableIndex);
            // extraString is non-null only when the gig's ptrChannel pointer was set during the
            // download.
            if(item.extraString != null) {
                // There exists a channelID
                Intent msgIntent = new Intent(requireActivity(), CDPActivity.class);
                msgIntent.putExtra("channelID",item.extraString);
                msgIntent.putExtra("title",item.content);
                msgIntent.putExtra("PostMessage", item.content);
                msgIntent.putExtra("gigDescription", item.description);
                msgIntent.putExtra("parentScreenType", screenType);
                startActivity(msgIntent);
            }
            else {
                // Go to GigDetails Screen
                Intent msgIntent = new Intent(requireActivity(), GDPActivity.class);
                msgIntent.putExtra("PostID",item.parseObject.getObjectId());
                msgIntent.putExtra("PostMessage", item.content);
                msgIntent.putExtra("gigDescription", item.description);
                msgIntent.putExtra("PostTime", item.date);
                msgIntent.putExtra("extraString", item.extraString);
                msgIntent.putExtra("parentScreenType", screenType);
                startActivity(msgIntent);
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.fragment_network, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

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
        if (task != null){
            task.cancel(true);
        }
    }

    /**
     * Keeps only gigs with isFeatured true whose isComplete and isArchived are not true, updated
     * within the last five days, sorted by gigPoints from highest to lowest. The ptrChannel and
     * postedByUsrEmail pointers are fetched with each gig.
     */
    private void downloadFeaturedGigs() {
        showLoading(true);

        ParseQuery query = ParseQuery.getQuery("GiG");

        // The cutoff is now minus five days at the current time of day, and Calendar.add carries
        // across month and year ends; e.g. a gig updated four days ago is kept and one updated six
        // days ago is dropped.
        Calendar recentUpdatesLimit = Calendar.getInstance();
        recentUpdatesLimit.add(Calendar.DAY_OF_YEAR, -5); // Limit the post date range to recent posts only
        Date recentUpdatedDate = recentUpdatesLimit.getTime();

        query.whereEqualTo("isFeatured", true);
        // whereNotEqualTo also matches gigs where the field is missing, so gigs never marked
        // complete or archived are kept.
        query.whereNotEqualTo("isComplete", true);
        query.whereNotEqualTo("isArchived", true);
        query.whereGreaterThan("updatedAt", recentUpdatedDate);
        query.include("ptrChannel");
        query.include("postedByUsrEmail");
        query.addDescendingOrder("gigPoints");

        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> postList, ParseException e) {
                // On error the previous list and adapter stay as they were; only the loading view
                // and the refresh spinner are cleared.
                if (e != null) {
                    // There was an error making the call
                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    showLoading(false);
                    refreshLayout.setRefreshing(false);
                    return;
                }

                // Populate the PostList
                adapterList = new ArrayList<PostItem>();

                // Iterrate the list from PARSE
                for (int i = 0; i < postList.size(); i++)
                {
                    Log.d(TAG, "PostList size: " + postList.size());
                    ParseObject post = postList.get(i);
                    PostItem item = new PostItem();
                    item.content = post.getString("gigTitle");
                    item.description = post.getString("description");
                    item.parseObject = post;
                    item.parentControllerType = screenType;

                    // Only the pointer's object id is kept; on tap it becomes the channelID extra
                    // passed to CDPActivity.
                    if(post.getParseObject("ptrChannel") != null)
                        item.extraString = post.getParseObject("ptrChannel").getObjectId();

                    // Show image if there is one
                    if(post.getParseFile("gigImg") != null)
                        item.link = "-"; // dummy value so that there is something in the link
                    else
                        item.link = null;

                    adapterList.add(item);
                }

                // Populate the list data
                adapter = new PostAdapterWithLinkAndSwipe(getContext(), adapterList, FeaturedFragment.this, false, false, false);
                // The adapter built above replaces the previous one, so rows from earlier
                // downloads are replaced rather than merged.
                refreshLayout.setRefreshing(false);
                listView.setAdapter(adapter);

                // Hide the loading view
                showLoading(false);
            }
        });

    }

    /**
     * Uses INVISIBLE rather than GONE, so both views keep their layout space while swapped; true
     * shows only the loading view, false only the content.
     */
    private void showLoading(boolean isLoading) {
        if(isLoading == true) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
        else {
            loadingLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Pull-to-refresh runs the whole download again, which also puts the loading view over the
     * content until the query returns.
     */
    @Override
    public void onRefresh() {
        // Download the list again.
        downloadFeaturedGigs();
    }
}
