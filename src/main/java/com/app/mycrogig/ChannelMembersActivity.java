/*
 * Lists the members of one channel and lets the user invite people and verify members. onCreate
 * wires the views and the invite dialog. When the intent carries a channelID, onCreate fetches
 * that Channel; its callback stores it in channelObj, records whether it is private and starts
 * downloadMembersList. That method queries the channel's Subscription rows and turns each into a
 * PostItem in adapterList, whose indexes are the row positions the swipe adapter reports back
 * through onCellInteractionEvent. verifyUser uses that position to mark the matching subscription
 * verified, and pull-to-refresh reruns the download with the stored channelID.
 */
package com.app.mycrogig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

public class ChannelMembersActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener {
    private static final String TAG = "ChannelMembersActivity";

    private LinearLayout headerHolder;
    private TextView channelTitle;
    private TextView channelDescription;
    private ImageButton inviteBtn;

    /**
     * Rebuilt on every successful download, one PostItem per Subscription in query order, so index
     * i here is the same row i that onCellInteractionEvent and verifyUser receive.
     */
    private List<PostItem> adapterList;
    private ArrayAdapter<PostItem> adapter;

    private ImageView subscribersImg;
    private ListView listview_channel_members;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Null until the Channel fetch in onCreate succeeds; the invite path passes it to ParseHelper
     * and verifyUser checks its isPrivate flag.
     */
    private ParseObject channelObj;
    /**
     * Holds the raw Subscription list from the latest successful download, in the same order as
     * adapterList.
     */
    private List<ParseObject> subscribersList;
    private String channelID;
    private boolean isSubscribed;
    /**
     * Set from the Channel's isPrivate flag; downloadMembersList reads it to give every row a
     * non-null link when the channel is private.
     */
    private boolean isPrivateChannel;

    private SwipeListViewAdapter mAdapter;

    // Property
    private int screenType = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_members);

        headerHolder = (LinearLayout)findViewById(R.id.headerHolder);
        channelTitle  = (TextView)findViewById(R.id.channelTitle);
        channelDescription  = (TextView)findViewById(R.id.channelDescription);

        inviteBtn = (ImageButton)findViewById(R.id.inviteBtn);

        listview_channel_members = (ListView) findViewById(R.id.listview_channel_members);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        channelTitle.setText("");
        channelDescription.setText("Channel Members");


        // Custom Empty
        View emptyView = getLayoutInflater().inflate(R.layout.list_post_empty, refreshLayout, false);
        // Adding the empty view to the refresh layout and registering it with the ListView makes
        // it appear whenever the list has no adapter or an empty one, e.g. before the first
        // download finishes or when the channel has no other subscribers.
        refreshLayout.addView(emptyView);
        listview_channel_members.setEmptyView(emptyView);


        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(ChannelMembersActivity.this);
                alert.setTitle("Send Invite");
                alert.setMessage("Please enter e-mail in the box below.");

                final EditText input = new EditText(getApplicationContext());
                input.setTextColor(Color.BLACK);
                input.setHint("e-mail");
                alert.setView(input);

                alert.setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String inviteeEmail = input.getText().toString();
                        Log.e(TAG, "Pin Value : " + inviteeEmail);

                        // An address passes only if it is non-empty and contains '@' (see
                        // isEmailValid): "a@b" sends the invite and shows the success alert, while
                        // "" or "ab" sends nothing and shows the error alert.
                        if (inviteeEmail.length() > 0 && isEmailValid(inviteeEmail)) {
                            // Send Invite Email
                            ParseHelper.sendChannelInviteEmail(getApplicationContext(), inviteeEmail, channelObj, ParseUser.getCurrentUser());

                            // Invitation Sent
                            AlertDialog groupAlertDialog = new AlertDialog.Builder(ChannelMembersActivity.this).create();
                            groupAlertDialog .setTitle("Success");
                            groupAlertDialog .setMessage("Invitation sent.");
                            groupAlertDialog .setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            groupAlertDialog .show();
                        }
                        else {
                            // Invalid
                            AlertDialog groupAlertDialog = new AlertDialog.Builder(ChannelMembersActivity.this).create();
                            groupAlertDialog .setTitle("Error");
                            groupAlertDialog .setMessage("Please try again.");
                            groupAlertDialog .setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            groupAlertDialog .show();
                        }
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

                alert.show();
            }
        });


        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Without a channelID extra no channel is fetched, channelObj stays null and the list
        // shows only the empty view.
        if (intent.hasExtra("channelID")) {
            channelID = intent.getStringExtra("channelID");

            final ParseQuery<ParseObject> query = ParseQuery.getQuery("Channel");
            query.getInBackground(channelID, new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    // On success the fetched object replaces channelObj before the member download
                    // starts; downloadMembersList reads isPrivateChannel only when its own query
                    // completes, not at the moment it is called here. On failure only the stack
                    // trace is printed.
                    if (e == null) {
                        // set the current channel object passed from the parent
                        channelObj = object;

                        // Getting channel members
                        downloadMembersList(channelID);

                        // set the private channel property
                        if(channelObj.getBoolean("isPrivate"))
                            isPrivateChannel = true;
                        else
                            isPrivateChannel = false;

                    } else {
                        // something went wrong
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /********************************************************************************************
     CELL INTERACTION DELEGATES METHODS
     *******************************************************************************************/
    @Override
    public void onCellInteractionEvent(int eventType, int tableIndex) {
        // Only event type 1 is acted on; every other event type from the adapter is ignored.
        if (eventType == 1) {
            this.verifyUser(tableIndex);
        }
    }

    /**
     * Returns early only when the channel is loaded and its isPrivate flag is false; otherwise it
     * asks for confirmation with the member's name as the message, then sets isVerified on that
     * row's Subscription and saves it in the background. The row's "(unverified)" label comes from
     * the download, so it stays until the list is downloaded again.
     */
    private void verifyUser(final int position) {

        // Don't verify if it's not a private channel
        if(channelObj != null && channelObj.getBoolean("isPrivate") == false)
            return;

        new AlertDialog.Builder(ChannelMembersActivity.this)
                .setTitle("Verify User?")
                .setMessage(adapterList.get(position).content)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The row is looked up again when Yes is tapped, so the subscription saved
                        // is whichever one adapterList holds at that position at that moment.
                        final ParseObject subscription = adapterList.get(position).parseObject;

                        subscription.put("isVerified", true);
                        subscription.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(com.parse.ParseException e) {
                                // On failure the stack trace is printed and no alert is shown; the
                                // success alert appears only after the save completes without
                                // error.
                                if (e != null) {
                                    e.printStackTrace();
                                } else {
                                    Log.e(TAG, "Public Channel Successfully saved");

                                    // Alert View
                                    AlertDialog verifiedUserAlert = new AlertDialog.Builder(ChannelMembersActivity.this).create();
                                    verifiedUserAlert .setTitle("Success");
                                    verifiedUserAlert .setMessage("User Verified.");
                                    verifiedUserAlert .setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    verifiedUserAlert .show();
                                }
                            }
                        });

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Do nothing.
                    }
                }).create().show();
    }

    /**
     * Treats any string containing '@' as an address: "x@y" and "@" both pass, "xy" fails.
     */
    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    private void showLoading(boolean isLoading) {
    }

    /**
     * Fetches up to 1000 Subscription rows whose channelID matches, newest createdAt first,
     * leaving out rows whose fromUserEmail equals the signed-in user's email; with nobody signed
     * in, no row is excluded. Each row becomes a PostItem with fromName as its title and
     * "(unverified)" as its description when isVerified is false or missing.
     */
    public void downloadMembersList(final String channelID) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        ParseQuery query = ParseQuery.getQuery("Subscription");

        if(currentUser != null)
            query.whereNotEqualTo("fromUserEmail", currentUser.getEmail());

        // Relational User Object
        query.include("fromUserEmail");

        query.addDescendingOrder("createdAt");
        query.setLimit(1000);
        query.whereEqualTo("channelID", channelID);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> subscriptions, ParseException e) {
                // On error the previous adapter and lists are left as they were, and only the
                // refresh spinner is stopped.
                if (e != null) {
                    // There was an error making the call
                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    refreshLayout.setRefreshing(false);
                    return;
                } else {
                    // Subscription list
                    subscribersList = subscriptions;

                    // Populate the PostList
                    adapterList = new ArrayList<PostItem>();

                    // Iterrate the list from PARSE
                    for (int i = 0; i < subscriptions.size(); i++) {
                        Log.d(TAG, "PostList size: " + subscriptions.size());
                        ParseObject subscription = subscriptions.get(i);
                        PostItem item = new PostItem();
                        item.content = subscription.getString("fromName");
                        item.description = "";
                        if(!subscription.getBoolean("isVerified")) {
                            item.description = "(unverified)";
                        }
                        item.parseObject = subscription;
                        item.parentControllerType = screenType;

                        if (isPrivateChannel)
                            item.link = "-";
                        else
                            item.link = null;

                        adapterList.add(item);
                    }

                    // Populate the list data
                    mAdapter = new SwipeListViewAdapter(getApplicationContext(), adapterList, ChannelMembersActivity.this);
                    // A new adapter replaces the old one on every successful download, so rows
                    // from earlier downloads are discarded rather than merged.
                    listview_channel_members.setAdapter(mAdapter);
                    // The pull-to-refresh spinner is stopped here and on the error path.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Pull-to-refresh reuses the channelID from the intent; the Channel object itself is not
     * fetched again, so isPrivateChannel keeps the value from the first fetch.
     */
    @Override
    public void onRefresh() {
        // Download the list again.
        downloadMembersList(channelID);
    }
}
