/*
 * Shows the answers ("GiGAnswer" records) for one post, newest first, in a ListView with
 * swipe-to-refresh. Answers posted under the signed-in user's email are left out. The host must
 * call initializeWithExistingPost before the view is created, because onCreateView starts the
 * download using existingPostID. Each download or refresh replaces adapterList and the adapter
 * with new ones built from the query result. showLoading hides the content while the query runs.
 * Tapping a cell with event type 3 opens GDPActivity for that answer, passing the post details
 * this fragment was given.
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
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.scribe.model.Token;
import org.scribe.oauth.OAuthService;

public class AnswersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener
{
    MainActivity _act;
    private static final String TAG = "NetworkFragment";
    private ListView listView;
    private TextView mHeaderText;
    private ImageView mProfilePicture;
    private PostAdapterWithLinkAndSwipe adapter;
    private List<PostItem> adapterList;
    private SwipeRefreshLayout refreshLayout;
    private CharSequence mTitle;

    private View loadingLayout;
    private RelativeLayout contentLayout;
    private View containerLayout;

    //Declare UserNetwork
    private UserNetwork userNetwork;
    private AsyncTask task;
    /**
     * Read in onCreate, which the fragment lifecycle runs before onCreateView, so the first
     * query's filter can use it.
     */
    private ParseUser user;
    private String existingPostID;
    private String existingTitle;
    private String existingDescription;
    private String networkId;

    private int parentScreenType;
    /**
     * Identifies this screen as 4. It is given to each PostItem and passed on as the parent screen
     * type unless this fragment itself was opened from screen 6.
     */
    private int screenType = 4;


    OAuthService service;
    Token requestToken;
    Token accessToken;

    public static AnswersFragment newInstance() { return new AnswersFragment();}

    /**
     * Only the parent type, post ID, title and description are kept; the time and networks are
     * ignored.
     */
    public void initializeWithExistingPost(String PostID, String title, String description, int parentType, Date time, String[] networks) {
        parentScreenType = parentType;
        existingPostID = PostID;
        existingTitle = title;
        existingDescription = description;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_network, container, false);

        loadingLayout = rootView.findViewById(R.id.loading_layout);
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.content_layout);

        View networkHeaderHolder = rootView.findViewById(R.id.headerHolder);
        mHeaderText = (TextView) rootView.findViewById(R.id.network_header);

        TextView mHeaderTitle = (TextView)rootView.findViewById(R.id.headerTitle);
        TextView mHeaderDescription = (TextView)rootView.findViewById(R.id.headerDescription);

        mHeaderText.setText("");
        mHeaderTitle.setText("");
        // The header fields are blanked and the description slot is used as the screen label.
        mHeaderDescription.setText("Answers");

        listView = (ListView) rootView.findViewById(R.id.listview_messages);
        mProfilePicture = (ImageView)rootView.findViewById(R.id.profile_pic);

        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //Inflate and add empty state view
        View emptyState = inflater.inflate(R.layout.list_post_empty,contentLayout, false);
        // The empty view goes inside contentLayout, so showLoading hides it together with the
        // list. The ListView shows it whenever the adapter has no rows, for example when the post
        // has no answers from other users.
        contentLayout.addView(emptyState);
        listView.setEmptyView(emptyState);

        downloadAnswersForPost();
        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        user = ParseUser.getCurrentUser();
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (networkId != null) { networkId = args.getString("network"); }
    }

    @Override
    public void onCellInteractionEvent(int type, int position)
    {
        // position indexes adapterList, which the latest completed download replaced. The extra
        // keys match the ones AnswersActivity reads, so the post details carry over unchanged.
        if (type == 3) {
            Intent intent = new Intent(requireActivity(), GDPActivity.class);
            PostItem item = adapterList.get(position);
            intent.putExtra("PostID", existingPostID);
            intent.putExtra("AnswerID", item.parseObject.getObjectId());
            intent.putExtra("PostMessage", existingTitle);
            intent.putExtra("gigDescription", existingDescription);
            // Keeps screen 6 as the origin through this screen. Any other origin is replaced by
            // this screen's own type, 4.
            if (parentScreenType == 6) {
                intent.putExtra("parentScreenType", 6);
            } else {
                intent.putExtra("parentScreenType", screenType);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_network, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onStart() { super.onStart(); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) { task.cancel(true); }
    }

    @Override
    public void onRefresh() { downloadAnswersForPost(); }

    /**
     * Called on first view creation and on each swipe refresh. Each call issues a new query, and
     * the callback alone restores the visible state.
     */
    private void downloadAnswersForPost()
    {
        showLoading(true);
        //Get the answers for the post from parse
        ParseQuery query = ParseQuery.getQuery("GiGAnswer");
        //Exclude any of the users own answers

        if (user != null) { query.whereNotEqualTo("postedByUsrEmail", user.getEmail()); }

        // existingPostID must already be set by initializeWithExistingPost, or the query filters
        // on a null post ID.
        query.whereEqualTo("postId", existingPostID);

        query.addDescendingOrder("createdAt");
        // Asks Parse to return the object that "ptrPostedBy" points to, fetched within this same
        // query.
        query.include("ptrPostedBy");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> postList, ParseException e) {
                // On failure the loading view is hidden and the refresh spinner is stopped. The
                // previous adapter, if any, stays attached.
                if (e != null) {

                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());

                    e.printStackTrace();

                    showLoading(false);
                    refreshLayout.setRefreshing(false);
                }
                else
                {
                    adapterList = new ArrayList<>();

                    //Loop through each answer and add to the adapter.
                    for (int i = 0; i < postList.size(); i++)
                    {
                        Log.d(TAG, "PostList size: " + postList.size());

                        ParseObject currentPost = postList.get(i);
                        PostItem item = new PostItem();
                        item.content = currentPost.getString("answerContent");
                        item.description = "";
                        item.parseObject = currentPost;
                        item.parentControllerType = screenType;

                        // link is set to the non-null marker "-" only when the answer carries an
                        // "answerImg" file.
                        if (currentPost.getParseFile("answerImg") != null) {
                            item.link = "-";
                        }
                        else
                        {
                            item.link = null;
                        }

                        adapterList.add(item);
                    }

                    adapter = new PostAdapterWithLinkAndSwipe(getContext(), adapterList, AnswersFragment.this, false, false,false);

                    // Runs after the new adapter is built, so a refresh stops the spinner only
                    // once the new rows are ready.
                    refreshLayout.setRefreshing(false);

                    //Attach to the listview
                    listView.setAdapter(adapter);

                    showLoading(false);
                }
            }
        });
    }

    //Show loading layout
    private void showLoading(boolean show)
    {
        // Swaps two layouts. INVISIBLE keeps each hidden layout's space in the layout, so the
        // screen does not shift when they switch.
        if (show)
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

}
