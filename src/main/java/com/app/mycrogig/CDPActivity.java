/*
 * Shows one channel, fetched by the id in the "channelID" extra, with its gigs and whether the
 * current user subscribes to it. onCreate first fills the header from intent extras, then fetches
 * the Channel object. When the fetch succeeds, showChannel, downloadChannelGigs and
 * checkSubscription all start from that callback, so every handler that needs channelObj depends
 * on it having finished. Gigs become PostItem rows in adapterList, and onCellInteractionEvent
 * indexes that list by the row position the adapter reports. The subscribe button stays disabled
 * until the subscription query answers; after that, toggleSubscription flips the state locally.
 */
package com.app.mycrogig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mycrogig.databinding.ActivityCdpBinding;
import com.app.mycrogig.databinding.DialogEditChannelBinding;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel detail page: the channel named by the "channelID" extra, its owner and its gigs. Anyone
 * can subscribe or unsubscribe, share the channel and open its social links. The author also gets
 * the members and edit buttons, and the contact button posts a new gig into the channel; for
 * everybody else it opens a message to the owner.
 */
public class CDPActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, PostAdapterWithLinkAndSwipe.EventListener {
    private static final String TAG = "CDPActivity";

    private ActivityCdpBinding binding;
    /**
     * Null until the fetch in onCreate succeeds. The contact, subscribe and refresh handlers check
     * for null and do nothing before then.
     */
    private ParseObject channelObj;
    private String channelID;
    /**
     * Valid only after checkSubscription succeeds, and the button is disabled until then.
     * toggleSubscription flips it without querying again.
     */
    private boolean isSubscribed;
    /**
     * Each download replaces this with a new list and hands it to a new adapter, so adapter
     * positions always index the list that is currently shown.
     */
    private List<PostItem> adapterList = new ArrayList<>();

    // Gigs of someone else's channel open in answer mode, as on the featured list.
    private int screenType = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCdpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        channelID = intent.getStringExtra("channelID");
        // These are placeholders from the caller, shown while the fetch runs; showChannel
        // overwrites both from the fetched object.
        binding.channelTitle.setText(intent.getStringExtra("title"));
        binding.channelDescription.setText(intent.getStringExtra("gigDescription"));
        // The author and social rows start hidden, and only showChannel decides from channelObj
        // whether to show them.
        binding.authorButtons.setVisibility(View.GONE);
        binding.socialButtons.setVisibility(View.GONE);
        binding.checkmarkImg.setVisibility(View.GONE);
        // Enabled once the user's subscription state is known (checkSubscription).
        binding.subscribeBtn.setEnabled(false);

        binding.swipeContainer.setOnRefreshListener(this);
        // The view is added to the swipe container and set as the list's empty view. The list
        // shows it whenever it has no rows, including before the first adapter is set.
        View emptyView = getLayoutInflater().inflate(R.layout.list_post_empty, binding.swipeContainer, false);
        binding.swipeContainer.addView(emptyView);
        binding.listviewChannelGigs.setEmptyView(emptyView);

        binding.subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSubscription();
            }
        });
        binding.contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches need the loaded channel, so the tap is ignored until the fetch has
                // succeeded.
                if (channelObj == null) {
                    return;
                }
                if (ParseHelper.isMeAuthor(channelObj)) {
                    Intent composeIntent = new Intent(CDPActivity.this, ComposeActivity.class);
                    composeIntent.putExtra("channelID", channelObj.getObjectId());
                    // The author composes a new gig into this channel. The value 6 matches what
                    // onCellInteractionEvent sends to AnswersActivity for the author.
                    composeIntent.putExtra("parentScreenType", 6);
                    startActivity(composeIntent);
                } else {
                    Intent msgIntent = new Intent(CDPActivity.this, MessagesReplyActivity.class);
                    // The channel object itself goes into the extra, not just its id.
                    msgIntent.putExtra("PARSE_OBJECT_CHANNEL", channelObj);
                    startActivity(msgIntent);
                }
            }
        });
        binding.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, binding.channelTitle.getText().toString());
                // The shared link is built from channelID alone, so sharing works even before the
                // fetch. The subject is whatever title is on screen at that moment.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://links.example/cdp?id=" + channelID);
                startActivity(Intent.createChooser(shareIntent, "Share Channel"));
            }
        });
        binding.membersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent membersIntent = new Intent(CDPActivity.this, ChannelMembersActivity.class);
                // Uses the id from the intent, so this handler does not need channelObj.
                membersIntent.putExtra("channelID", channelID);
                startActivity(membersIntent);
            }
        });
        binding.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });
        binding.facebookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored handle is appended to the network's profile address.
                // ParseHelper.newFacebookIntent gets the package manager along with that address.
                startActivity(ParseHelper.newFacebookIntent(getPackageManager(), "https://www.facebook.com/" + channelObj.getString("fbHandle")));
            }
        });
        binding.twitterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + channelObj.getString("twitterHandle"))));
            }
        });
        binding.instaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + channelObj.getString("instaHandle"))));
            }
        });

        // Without a channelID nothing is fetched. The page then keeps the extras' text, hidden
        // author and social rows, and a disabled subscribe button.
        if (channelID != null) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Channel");
            query.getInBackground(channelID, new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    // On failure channelObj stays null, so the guarded handlers and refresh keep
                    // doing nothing.
                    if (e != null) {
                        e.printStackTrace();
                        return;
                    }
                    channelObj = object;
                    // showChannel and downloadChannelGigs read channelObj, so they must come after
                    // this assignment. The gig and subscription queries then run side by side.
                    showChannel();
                    downloadChannelGigs();
                    checkSubscription();
                }
            });
        }
    }

    /**
     * Redraws the header from channelObj. It runs after the fetch, after a subscription change is
     * confirmed and after a successful edit, so it sets every visibility explicitly.
     */
    private void showChannel() {
        binding.channelTitle.setText(channelObj.getString("title"));
        binding.channelDescription.setText(channelObj.getString("description"));
        Number subscribers = channelObj.getNumber("subscriber_c");
        // A missing subscriber_c counts as zero, so a new channel reads "0 Subscribers".
        binding.subscribersCount.setText((subscribers == null ? 0 : subscribers.intValue()) + " Subscribers");

        String owner = channelObj.getString("postedByUsrName");
        if (!TextUtils.isEmpty(owner)) {
            // The avatar is the first character of the owner's name; an owner name starting with
            // "M" shows "M". An empty or missing name leaves the image as it was.
            NameInitialsCircleImageView.ImageInfo info = new NameInitialsCircleImageView.ImageInfo.Builder("" + owner.charAt(0))
                    .setTextColor(android.R.color.primary_text_dark)
                    .setCircleBackgroundColorRes(android.R.color.darker_gray)
                    .build();
            binding.userImg.setImageInfo(info);
        }

        boolean isAuthor = ParseHelper.isMeAuthor(channelObj);
        binding.authorButtons.setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        // Each network button shows only when its handle is non-empty.
        binding.facebookBtn.setVisibility(TextUtils.isEmpty(channelObj.getString("fbHandle")) ? View.GONE : View.VISIBLE);
        binding.twitterBtn.setVisibility(TextUtils.isEmpty(channelObj.getString("twitterHandle")) ? View.GONE : View.VISIBLE);
        binding.instaBtn.setVisibility(TextUtils.isEmpty(channelObj.getString("instaHandle")) ? View.GONE : View.VISIBLE);
        boolean hasSocial = binding.facebookBtn.getVisibility() == View.VISIBLE
                || binding.twitterBtn.getVisibility() == View.VISIBLE
                || binding.instaBtn.getVisibility() == View.VISIBLE;
        // The row shows if at least one network button is visible, so a channel with no handles
        // hides it entirely.
        binding.socialButtons.setVisibility(hasSocial ? View.VISIBLE : View.GONE);
    }

    /**
     * The channel's gigs that are not archived, newest first.
     */
    private void downloadChannelGigs() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
        query.whereEqualTo("ptrChannel", channelObj);
        // whereNotEqualTo also matches gigs with no isArchived value, so only gigs explicitly
        // marked archived are left out.
        query.whereNotEqualTo("isArchived", true);
        query.addDescendingOrder("createdAt");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> postList, ParseException e) {
                // The spinner stops on success and on failure alike; after a failure the previous
                // list stays on screen.
                binding.swipeContainer.setRefreshing(false);
                if (e != null) {
                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                    return;
                }
                // A fresh list rather than a cleared one, so the old adapter keeps its own data
                // until it is replaced below.
                adapterList = new ArrayList<>();
                for (ParseObject post : postList) {
                    PostItem item = new PostItem();
                    item.content = post.getString("gigTitle");
                    item.description = post.getString("description");
                    item.parseObject = post;
                    item.parentControllerType = screenType;
                    item.date = post.getCreatedAt();
                    // link is only a marker: "-" when the gig has a picture, which makes the
                    // adapter show its picture mark. The file itself is not loaded.
                    item.link = post.getParseFile("gigImg") != null ? "-" : null;
                    adapterList.add(item);
                }
                // Archive, refresh and the new-answer mark are all off here, so rows do not swipe
                // and only row taps (event 3) arrive.
                binding.listviewChannelGigs.setAdapter(new PostAdapterWithLinkAndSwipe(CDPActivity.this, adapterList, CDPActivity.this, false, false, false));
            }
        });
    }

    private void checkSubscription() {
        ParseUser user = ParseUser.getCurrentUser();
        // For a logged-out user the subscribe button stays disabled.
        if (user == null) {
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Subscription");
        // Matches Subscription rows by the user's e-mail and this channel's id. One or more rows
        // count as subscribed; zero rows means not subscribed.
        query.whereEqualTo("fromUserEmail", user.getEmail());
        query.whereEqualTo("channelID", channelID);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                // On a query error the button stays disabled and isSubscribed stays false.
                if (e == null) {
                    isSubscribed = list.size() > 0;
                    binding.subscribeBtn.setActivated(isSubscribed);
                    binding.subscribeBtn.setEnabled(true);
                }
            }
        });
    }

    private void toggleSubscription() {
        if (channelObj == null || ParseUser.getCurrentUser() == null) {
            return;
        }
        // Used only in the e-mail that goes with the change.
        String myName = ParseUser.getCurrentUser().getString("fullName");
        // The ParseHelper calls are made without checking any result, and isSubscribed flips right
        // after. The button therefore shows the requested state.
        if (isSubscribed) {
            ParseHelper.unsubscribeChannel(channelObj);
            ParseHelper.sendChannelUnSubscribedNotif(channelObj);
            ParseHelper.sendChannelUnSubscribedEmail(getApplicationContext(), channelObj, myName);
        } else {
            ParseHelper.subscribeChannel(channelObj);
            ParseHelper.sendChannelSubscribedNotif(channelObj);
            ParseHelper.sendChannelSubscribedEmail(getApplicationContext(), channelObj, myName);
        }
        isSubscribed = !isSubscribed;
        binding.subscribeBtn.setActivated(isSubscribed);
        new AlertDialog.Builder(this)
                .setTitle("Success")
                .setMessage(isSubscribed ? "Subscribed to " + channelObj.getString("title") + "." : "Unsubscribed from " + channelObj.getString("title") + ".")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ParseHelper has counted the change on channelObj by now.
                        showChannel();
                    }
                })
                .show();
    }

    /**
     * The author edits the title, description and social handles; the moderator is told.
     */
    private void showEditDialog() {
        final DialogEditChannelBinding dialogBinding = DialogEditChannelBinding.inflate(getLayoutInflater());
        dialogBinding.chTitle.setText(channelObj.getString("title"));
        dialogBinding.chDescription.setText(channelObj.getString("description"));
        dialogBinding.fbHandleTitle.setText(channelObj.getString("fbHandle"));
        dialogBinding.tHandleTitle.setText(channelObj.getString("twitterHandle"));
        dialogBinding.iHandleTitle.setText(channelObj.getString("instaHandle"));

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title is required. Any other field may be saved empty, and an empty
                // handle hides that network's button in showChannel.
                final String title = dialogBinding.chTitle.getText().toString().trim();
                if (title.isEmpty()) {
                    dialogBinding.chTitle.setError(getString(R.string.error_field_required));
                    return;
                }
                // The values go onto channelObj before the save. If the save fails they remain on
                // the local object while the dialog stays open.
                channelObj.put("title", title);
                channelObj.put("description", dialogBinding.chDescription.getText().toString().trim());
                channelObj.put("fbHandle", dialogBinding.fbHandleTitle.getText().toString().trim());
                channelObj.put("twitterHandle", dialogBinding.tHandleTitle.getText().toString().trim());
                channelObj.put("instaHandle", dialogBinding.iHandleTitle.getText().toString().trim());
                channelObj.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e != null) {
                            e.printStackTrace();
                            return;
                        }
                        // The moderator notice and e-mail go out only after a successful save,
                        // using the trimmed title captured before it.
                        ParseHelper.sendModerateChannelEditNotif(title);
                        ParseHelper.sendModerateChannelEditEmail(title, channelObj);
                        showChannel();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * A tap on a gig: the channel's author reviews its answers, anyone else opens the gig.
     */
    @Override
    public void onCellInteractionEvent(int eventType, int tableIndex) {
        // Only the row tap is handled. Archive and refresh are turned off for this list, so their
        // events do not occur here.
        if (eventType != 3) {
            return;
        }
        // tableIndex is the adapter position, and it matches adapterList because the list and its
        // adapter come from the same download.
        PostItem item = adapterList.get(tableIndex);
        Intent intent;
        // The author goes to the answers screen and anyone else to the gig page. Both get PostID,
        // PostMessage and gigDescription; only the gig page also gets PostTime and screenType.
        if (ParseHelper.isMeAuthor(channelObj)) {
            intent = new Intent(this, AnswersActivity.class);
            intent.putExtra("parentScreenType", 6);
        } else {
            intent = new Intent(this, GDPActivity.class);
            intent.putExtra("PostTime", item.date);
            intent.putExtra("parentScreenType", screenType);
        }
        intent.putExtra("PostID", item.parseObject.getObjectId());
        intent.putExtra("PostMessage", item.content);
        intent.putExtra("gigDescription", item.description);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Before the channel has loaded there is nothing to query, so the spinner is stopped at
        // once.
        if (channelObj != null) {
            downloadChannelGigs();
        } else {
            binding.swipeContainer.setRefreshing(false);
        }
    }
}
