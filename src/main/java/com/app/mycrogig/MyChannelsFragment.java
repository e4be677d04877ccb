/*
 * Shows the current user's subscribed channels in a swipe-refreshable list and opens a channel
 * screen when a row is tapped. onCreateView binds the views and starts downloadMyChannels. That
 * method queries Subscription rows with their ptrChannel included, turns each live channel into a
 * PostItem and installs a fresh adapter. onRefresh repeats the same load. The adapter reports row
 * actions back through onCellInteractionEvent, which reads adapterList by index, so the list from
 * the last completed load is the state both paths share, while showLoading swaps the loading view
 * and the content view around each load.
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
import android.widget.Toast;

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
 * Acts as its own refresh listener and as the row event listener that the adapter calls back into.
 */
public class MyChannelsFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener {

    private static final String TAG = "NetworkFragment";
    private SwipeRefreshLayout refreshLayout;
    private AsyncTask task;
    private PostAdapterWithLinkAndSwipe adapter;
    private TextView mHeaderText;
    private ImageView mProfilePicture;
    private ListView listView;
    private String networkId;
    /**
     * Replaced wholesale by every successful load and null until the first one completes; row
     * events index into whichever list it holds at that moment.
     */
    private List<PostItem> adapterList;
    /**
     * Overwritten for each subscription in the loop, so after a load it holds the last
     * subscription's channel, which may be null.
     */
    private ParseObject channelObj;
    private ParseUser user;
    private RelativeLayout contentLayout;
    private View loadingLayout;

    /**
     * Copied unchanged onto every row as parentControllerType and sent to the channel screen as
     * parentScreenType.
     */
    private int screenType = 8;


    public static MyChannelsFragment newInstance() {
        MyChannelsFragment fragment = new MyChannelsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The gigs list inflates this same layout; the header section it carries is blanked and
        // hidden below.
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
        // GONE also frees the header's space, unlike the INVISIBLE that showLoading uses.
        headerHolder.setVisibility(View.GONE);


        listView = (ListView) rootView.findViewById(R.id.listview_messages);
        mProfilePicture = rootView.findViewById(R.id.profile_pic);

        //handle refreshing
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The empty view is inflated into contentLayout, so showLoading hides and shows it
        // together with the list. ListView shows it whenever the adapter is null or has no rows,
        // which covers both a failed first load and a user with no live channels.
        View emptyView = inflater.inflate(R.layout.list_post_empty, contentLayout, false);
        contentLayout.addView(emptyView);
        listView.setEmptyView(emptyView);

        // Runs on every view creation, so a recreated view always reloads from the server.
        downloadMyChannels();
        return rootView;
    }

    /**
     * Mode 0 asks to archive a row and mode 3 opens it; any other mode is ignored. For mode 3, a
     * public channel or one the current user authored opens directly. A private channel authored
     * by someone else first needs a verified subscription.
     */
    @Override
    public void onCellInteractionEvent(int mode, int index)
    {
        PostItem item; ParseObject parseObject;

        if (mode == 0)
        {
            // The dialog only holds index, and the row is looked up again when Yes is tapped, in
            // whatever adapterList holds by then.
            new AlertDialog.Builder(getContext())
                    .setTitle("Archive Item?")
                    .setMessage("Please Confirm")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Only the author may archive; anyone else gets an error dialog and
                            // the row stays.
                            if (ParseHelper.isMeAuthor(adapterList.get(index).parseObject))
                            {
                                ParseHelper.archiveParseObject(adapterList.get(index).parseObject);
                                // The row is dropped locally straight after the archive call, and
                                // the adapter is then told to redraw.
                                adapterList.remove(index);
                                adapter.notifyDataSetChanged();
                            }
                            else
                            {
                                new AlertDialog.Builder(getContext())
                                        .setTitle("Error")
                                        .setMessage("Not Authorized.")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                            }
                                        })
                                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // do nothing
                                            }
                                        })
                                        .create()
                                        .show();
                            }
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
            parseObject = adapterList.get(index).parseObject;

            if (parseObject.getBoolean("isPrivate") && !ParseHelper.isMeAuthor(parseObject))
            {
                // Looks for a verified subscription of the current user that points at this
                // channel both by pointer and by channelID, and one match is enough. For example,
                // a request that is not yet verified returns zero rows and leads to the pending
                // message.
                ParseQuery<ParseObject> query = ParseQuery.getQuery("Subscription");
                if (user != null) {query.whereEqualTo("fromUserEmail", user.getEmail());}
                query.include("ptrChannel");
                query.whereEqualTo("ptrChannel", parseObject);
                query.whereEqualTo("isVerified", true);
                query.whereEqualTo("channelID", parseObject.getObjectId());

                // The tapped row is kept, as a refresh may replace adapterList before the reply.
                final PostItem tappedItem = adapterList.get(index);
                query.findInBackground(new FindCallback<ParseObject>() {
                    @Override
                    public void done(List<ParseObject> parseQueryList, ParseException e) {
                        // On a query error only a toast is shown, and no screen opens.
                        if (e != null) {
                            Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                            e.printStackTrace();
                            Toast.makeText(listView.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (parseQueryList.size() > 0)
                        {
                            // Carries the same extras as the direct path below, taken from
                            // tappedItem; "title" and "PostMessage" both carry the channel title.
                            Intent intent = new Intent(requireActivity(), CDPActivity.class);
                            intent.putExtra("channelID", tappedItem.extraString);
                            intent.putExtra("title", tappedItem.content);
                            intent.putExtra("PostMessage", tappedItem.content);
                            intent.putExtra("gigDescription", tappedItem.description);
                            intent.putExtra("parentScreenType", screenType);
                            startActivity(intent);
                        }

                        else
                        {
                            new AlertDialog.Builder(getContext())
                                    .setTitle("Error")
                                    .setMessage("Subscription pending verification.")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing
                                        }})
                                    .create()
                                    .show();
                        }
                    }
                });
            }
            else
            {
                // extraString holds the channel's objectId, set in downloadMyChannels.
                Intent intent = new Intent(requireActivity(), CDPActivity.class);
                item = adapterList.get(index);
                intent.putExtra("channelID", item.extraString);
                intent.putExtra("title", item.content);
                intent.putExtra("PostMessage", item.content);
                intent.putExtra("gigDescription", item.description);
                intent.putExtra("parentScreenType", screenType);
                startActivity(intent);
            }

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and reused by every later query in this fragment instance.
        user = ParseUser.getCurrentUser();
        // Needed for onCreateOptionsMenu to be called for this fragment.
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

    /**
     * Queries the user's subscriptions newest first, skipping those flagged archived. It includes
     * ptrChannel so each channel's fields arrive in the same reply, without a fetch per row.
     */
    private void downloadMyChannels()
    {
        // Hides the list, including any rows from an earlier load, until the reply arrives.
        showLoading(true);
        // Define the class we would like to query
        ParseQuery<ParseObject> query;
        query = ParseQuery.getQuery("Subscription");
        if (user != null) {query.whereEqualTo("fromUserEmail", user.getEmail());}
        query.include("ptrChannel");
        // whereNotEqualTo with true also keeps rows where isArchived is unset, not only those set
        // to false.
        query.whereNotEqualTo("isArchived", true);
        query.orderByDescending("createdAt");

        query.findInBackground(new FindCallback<ParseObject>()
        {
            @Override
            public void done(List<ParseObject> subscriptions, ParseException e) {
                // On failure the previous adapterList and adapter stay in place. Both the loading
                // view and the spinner are cleared so the screen does not stay stuck loading.
                if (e != null) {
                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    showLoading(false);
                    refreshLayout.setRefreshing(false);
                    return;
                }
                adapterList = new ArrayList<PostItem>();
                for (int i = 0; i < subscriptions.size(); i++) {
                    Log.d(TAG, "PostList size: " + subscriptions.size());
                    ParseObject subscription = subscriptions.get(i);

                    channelObj = subscription.getParseObject("ptrChannel");
                    // Subscriptions whose channel pointer is missing, or whose channel is
                    // archived, are skipped. The list can therefore be shorter than subscriptions.
                    if (channelObj != null)
                    {
                        // getBoolean returns false for a missing isArchived, so channels without
                        // the flag are shown.
                        if (!channelObj.getBoolean("isArchived"))
                        {
                            PostItem item = new PostItem();
                            item.content = channelObj.getString("title");
                            item.description = channelObj.getString("description");
                            item.parseObject = channelObj;
                            item.extraString = channelObj.getObjectId();
                            item.parentControllerType = screenType;
                            // link stays null for every channel row.
                            item.link = null;
                            adapterList.add(item);
                        }
                    }
                }

                // A new adapter is built for each load instead of updating the old one, so row
                // indexes from the adapter refer to the list built just above.
                adapter = new PostAdapterWithLinkAndSwipe(getContext(), adapterList, MyChannelsFragment.this, true, false, false);
                refreshLayout.setRefreshing(false);
                listView.setAdapter(adapter);

                showLoading(false);
            }
        });

    }

    /**
     * INVISIBLE rather than GONE keeps each layout's space reserved, so the screen does not reflow
     * while toggling.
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
        // Each swipe starts a full reload. The callback turns the spinner off on either path.
        downloadMyChannels();

    }

}
