/*
 * Lists the current user's gigs that belong to no channel, most recently updated first, in a
 * swipe-refreshable list. onCreateView binds the views and calls downloadMyGigs, which replaces
 * adapterList and the adapter on each successful reply, and onRefresh repeats that load. The
 * adapter calls onCellInteractionEvent with a mode and a row index to archive, re-save or open the
 * gig. Each of these reads the row from adapterList at that moment, and showLoading hides the
 * content during every load.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class MyGigsFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener {

    private static final String TAG = "NetworkFragment";
    private SwipeRefreshLayout refreshLayout;
    private AsyncTask task;
    private PostAdapterWithLinkAndSwipe adapter;
    private TextView mHeaderText;
    private ListView listView;
    private String networkId;
    /**
     * Null until the first load succeeds; each later success swaps in a new list that row events
     * index into.
     */
    private List<PostItem> adapterList;
    private ParseObject channelObj;
    private ParseUser user;
    private RelativeLayout contentLayout;
    private View loadingLayout;

    /**
     * Stamped on every row as parentControllerType and sent as parentScreenType when a gig is
     * opened.
     */
    private int screenType = 0;


    public static MyGigsFragment newInstance() {
        MyGigsFragment fragment = new MyGigsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Shares the channel list's layout; its header is blanked and hidden just below.
        View rootView = inflater.inflate(R.layout.fragment_network, container, false);



        loadingLayout = rootView.findViewById(R.id.loading_layout);
        contentLayout = rootView.findViewById(R.id.content_layout);

        //find views
        View headerHolder = rootView.findViewById(R.id.headerHolder);
        mHeaderText = (TextView) rootView.findViewById(R.id.network_header);
        TextView headerTitle = (TextView) rootView.findViewById(R.id.headerTitle);
        TextView headerDescription = (TextView) rootView.findViewById(R.id.headerDescription);
        mHeaderText.setText("");
        headerTitle.setText("");
        headerDescription.setText("");
        headerHolder.setVisibility(View.GONE);


        listView = (ListView) rootView.findViewById(R.id.listview_messages);

        //handle refreshing
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Added inside contentLayout so it hides with the list during loading; ListView shows it
        // when there is no adapter or no rows.
        View emptyView = inflater.inflate(R.layout.list_post_empty, contentLayout, false);
        contentLayout.addView(emptyView);
        listView.setEmptyView(emptyView);

        downloadMyGigs();
        return rootView;
    }

    /**
     * Mode 0 archives, mode 1 re-saves and mode 3 opens the gig; other modes do nothing. Unlike
     * the channel list, archiving here has no author check.
     */
    @Override
    public void onCellInteractionEvent(int mode, int index)
    {
        PostItem item; Intent intent;

        if (mode == 0)
        {
            new AlertDialog.Builder(getContext())
                    .setTitle("Archive Item?")
                    .setMessage("Please Confirm")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // index is resolved when Yes is tapped, against the adapterList
                            // current at that moment.
                            ParseHelper.archiveParseObject(adapterList.get(index).parseObject);
                            adapterList.remove(index);
                            adapter.notifyDataSetChanged();
                        }})
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .create()
                    .show();
        }

        else if (mode == 1)
        {
            new AlertDialog.Builder(getContext())
                    .setTitle("Refresh Item?")
                    .setMessage("Please Confirm.")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ParseObject parseObject = adapterList.get(index).parseObject;
                            // Writes gigPoints back with its current value (0 if unset) and queues
                            // the save with saveEventually, which Parse sends once a connection is
                            // available.
                            parseObject.put("gigPoints", parseObject.getInt("gigPoints"));
                            parseObject.saveEventually();
                        }})
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .create()
                    .show();
        }

        else if (mode == 3)
        {
                // PostTime carries the updatedAt date that downloadMyGigs stored in item.date.
                intent = new Intent(requireActivity(), GDPActivity.class);
                item = adapterList.get(index);
                intent.putExtra("PostID", item.parseObject.getObjectId());
                intent.putExtra("PostMessage", item.content);
                intent.putExtra("gigDescription", item.description);
                intent.putExtra("PostTime", item.date);
                intent.putExtra("parentScreenType", screenType);
                startActivity(intent);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and reused by every query in this fragment instance.
        user = ParseUser.getCurrentUser();
        setHasOptionsMenu(true);//add fragment level menu

        Bundle arguments = getArguments();
        if (networkId != null) { networkId = arguments.getString("network"); }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_network, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) { task.cancel(true); }
    }

    private void downloadMyGigs()
    {
        showLoading(true);
        // Define the class we would like to query
        ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
        if (user != null) {query.whereEqualTo("postedByUsrEmail", user.getEmail());}
        query.addDescendingOrder("updatedAt");
        query.whereDoesNotExist("ptrChannel");
        query.whereNotEqualTo("isArchived", true);

        query.findInBackground(new FindCallback<ParseObject>()
        {
            @Override
            public void done(List<ParseObject> postsList, ParseException e) {
                // A failed reply leaves the last list in place and only clears the loading view
                // and the spinner.
                if (e != null) {
                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    showLoading(false);
                    refreshLayout.setRefreshing(false);
                    return;
                }
                adapterList = new ArrayList<PostItem>();
                for (int i = 0; i < postsList.size(); i++) {
                    Log.d(TAG, "PostList size: " + postsList.size());
                    ParseObject post = postsList.get(i);

                    PostItem item = new PostItem();
                    item.date = post.getUpdatedAt();
                    item.content = post.getString("gigTitle");
                    item.description = post.getString("description");
                    item.parseObject = post;
                    item.parentControllerType = screenType;

                    // link is non-null, set to "-", only when the gig has a gigImg file; the file
                    // itself is not read here.
                    if (post.getParseFile("gigImg") != null) { item.link = "-"; } else {item.link = null;}
                    adapterList.add(item);
                }

                // A fresh adapter for each load keeps row indexes tied to the list just built.
                adapter = new PostAdapterWithLinkAndSwipe(getContext(), adapterList, MyGigsFragment.this, true, true, true);
                refreshLayout.setRefreshing(false);
                listView.setAdapter(adapter);

                showLoading(false);
            }
        });

    }

    /**
     * INVISIBLE keeps both layouts' space reserved while they swap.
     */
    private void showLoading(boolean isLoading)
    {
        if (isLoading)
        {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            loadingLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh()
    {
        // Each swipe reloads everything, and both callback paths stop the spinner.
        downloadMyGigs();

    }

}
