/*
 * Lets a user compose a new gig, a gig inside a channel, or an answer to an existing gig, and
 * saves it as a Parse object. The host calls initializeWithExistingPost (and optionally
 * initializeFromShare) before the view is built. Those calls set parentScreenType and
 * isExistingPost, which onCreateView reads to choose the visible buttons and fields, and start a
 * background fetch that fills channelOrGigObj. The submit button validates input, asks for
 * confirmation, attaches the picture held by gigImage, saves in the background, and then notifies,
 * emails and finishes the activity, with isComposePressed guarding against a double save. Pictures
 * come from the camera or gallery through onActivityResult, which hands them to UCrop; the crop
 * result is what gets uploaded.
 */
package com.app.mycrogig;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the time and date listeners so the picker fragments, which look up the fragment in
 * R.id.container as their listener, can call back into this one.
 */
public class ComposeFragment extends Fragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener  {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //   CONSTANTS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////


    public static final String TAG = "ComposeFragment";



    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //   CLASS MEMBER VARIABLES
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private View loadingLayout;
    private View contentLayout;

    /**
     * Tapping either text opens the matching picker dialog.
     */
    private TextView dateText;
    private TextView timeText;
    private ListView listView;
    private EditText gigTitle;
    private EditText gigDescription;
    private TextView gigTitleCaption;
    private TextView gigDescriptionCaption;
    private ImageView gigImage;
    private ImageView mAttachedImage;
    private View mAttachedImageBar;
    private View mAttachedPreview;

    /**
     * Panel hidden when the title field is tapped and shown again by barButtonClicked.
     */
    private View bottomContent;
    private View scheduleView;
    private View imagesView;

    /**
     * The counter's text is the only store of the points value; the plus and minus handlers and
     * submit all parse it back with Integer.parseInt.
     */
    private TextView pointsCounter;


    /**
     * The group of buttons whose activated state barButtonClicked switches so that at most one is
     * active.
     */
    private View[] barButtons;

    /**
     * Screen mode read by the switch in onCreateView: 0 new, 1 in progress, 2 completed, 3
     * answering, 5 channel, 6 gig from a channel; any other value only leaves the camera and
     * points controls hidden. It stays 0 unless initializeWithExistingPost runs before the view is
     * created, and type 6 also changes the points check and the saved fields on submit.
     */
    private int parentScreenType;


    private String existingPostID;
    private String existingMessage;
    private String[] existingNetworks;
    private List<ComposeNetworkListItem> networkList;
    /**
     * Set only by initializeFromShare; tells onCreateView to put existingMessage into the title
     * field.
     */
    private boolean isFromShare = false;
    /**
     * True only after a non-channel call of initializeWithExistingPost with a non-null ID; it
     * selects the answer path on submit and keeps the delete button visible.
     */
    private boolean isExistingPost = false;

    private ParseUser user ;
    /**
     * Holds the Channel (type 6) or the GiG being answered, assigned only when the background
     * fetch in initializeWithExistingPost succeeds. Submit refuses to proceed while it is null in
     * those modes and links the saved object to it.
     */
    ParseObject channelOrGigObj;

    /**
     * Source image for the next crop: the camera output location chosen before capture, or the
     * picked image's URI from the gallery result. Tapping the attached preview resets it to null.
     */
    public Uri photoUri;
    public Uri croppedPhotoUri;

    /**
     * Request codes shared by the activity-result and permission requests; onActivityResult
     * switches on them, so they must stay distinct from each other and from UCrop.REQUEST_CROP.
     */
    private static final int ATTACH_MEDIA_CODE = 5;
    private static final int CAMERA_CAPTURE_CODE = 6;

    /**
     * Guard against saving twice: each tap on submit sets it, the confirmation's Yes handler saves
     * only while it is true and clears it first, and onResume clears it. With two confirmation
     * dialogs open from two taps, the first Yes saves and the second finds the flag false and does
     * nothing.
     */
    private boolean isComposePressed = false;



    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //   LIFECYCLE METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();
        // Clears any pending submit press when the fragment returns to the foreground, so a
        // confirmation dialog still open from before cannot start a save.
        isComposePressed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read once here; the answer path of submit uses this field, while the new-gig path reads
        // the current user again.
        user = ParseUser.getCurrentUser();


        // Keeps the soft keyboard hidden when the screen opens, even though the title field can
        // take focus.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_compose, container, false);

        loadingLayout = rootView.findViewById(R.id.loading_layout);
        contentLayout = rootView.findViewById(R.id.content_layout);

        bottomContent = rootView.findViewById(R.id.bottom_content);


        mAttachedImage = (ImageView) rootView.findViewById(R.id.attached_image);
        mAttachedImageBar = rootView.findViewById(R.id.attached_image_bar);
        mAttachedPreview = rootView.findViewById(R.id.attached_preview);


        scheduleView = rootView.findViewById(R.id.schedule_view);

        imagesView = rootView.findViewById(R.id.picture_view);

        gigTitleCaption = (TextView) rootView.findViewById(R.id.titleCaption);
        gigTitle = (EditText) rootView.findViewById(R.id.chTitle);

        gigDescriptionCaption = (TextView) rootView.findViewById(R.id.descriptionCaption);
        gigDescription = (EditText) rootView.findViewById(R.id.chDescription);

        // Holds the cropped picture that submit encodes and uploads; whether its drawable is
        // non-null decides if an image is attached.
        gigImage = (ImageView) rootView.findViewById(R.id.gigImage);

        listView = (ListView) rootView.findViewById(R.id.network_list);
        dateText = (TextView) rootView.findViewById(R.id.date_text);
        timeText = (TextView) rootView.findViewById(R.id.time_text);



        View bar_deleteButton = rootView.findViewById(R.id.button_delete);
        View bar_cameraButton = rootView.findViewById(R.id.button_camera);

        View bar_acceptButton = rootView.findViewById(R.id.button_accept);
        View bar_rejectButton = rootView.findViewById(R.id.button_reject);


        View bar_answersButton = rootView.findViewById(R.id.button_answers); //view answers
        View bar_answerButton = rootView.findViewById(R.id.button_answer); //reply answer

        View bar_submitGig = rootView.findViewById(R.id.button_submit);





        View bar_plusButton = rootView.findViewById(R.id.button_plus);
        View bar_minusButton = rootView.findViewById(R.id.button_minus);

        pointsCounter = (TextView)rootView.findViewById(R.id.pointsCount);
        pointsCounter.setText("0");


        bar_plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus adds one per tap; minus stops at zero, so the value stays zero or more. For
                // example, from "2", three minus taps give "1", "0", "0".
                int points = Integer.parseInt(pointsCounter.getText().toString());
                if(points>=0) {
                    pointsCounter.setText("" + (points + 1));
                }
            }
        });

        bar_minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int points = Integer.parseInt(pointsCounter.getText().toString());
                if(points>0) {
                    pointsCounter.setText("" + (points - 1));
                }
            }
        });



        // Camera, plus, minus and points start hidden in every mode, and only the cases below that
        // need them make them visible again. The other bar buttons start visible and each case
        // hides what it does not use.
        bar_cameraButton.setVisibility(View.GONE);
        bar_plusButton.setVisibility(View.GONE);
        bar_minusButton.setVisibility(View.GONE);
        pointsCounter.setVisibility(View.GONE);

        // Reads parentScreenType, so initializeWithExistingPost must have run before the view is
        // created; otherwise the field is still 0 and the screen is set up as a new gig.
        switch (parentScreenType){
            case 0: // New

                bar_acceptButton.setVisibility(View.GONE);
                bar_rejectButton.setVisibility(View.GONE);
                bar_answerButton.setVisibility(View.GONE);

                bar_submitGig.setVisibility(View.GONE);


                break;
            case 1:  // in progress
                bar_deleteButton.setVisibility(View.GONE);
                bar_acceptButton.setVisibility(View.GONE);
                bar_rejectButton.setVisibility(View.GONE);
                bar_answerButton.setVisibility(View.GONE);

                bar_submitGig.setVisibility(View.GONE);
                bar_answersButton.setVisibility(View.GONE);


                break;
            case 2: // completed

                bar_deleteButton.setVisibility(View.GONE);
                bar_acceptButton.setVisibility(View.GONE);
                bar_rejectButton.setVisibility(View.GONE);

                bar_submitGig.setVisibility(View.GONE);
                bar_answersButton.setVisibility(View.GONE);


                break;
            case 3: //to_answer

                bar_deleteButton.setVisibility(View.GONE);
                bar_cameraButton.setVisibility(View.VISIBLE);
                bar_acceptButton.setVisibility(View.GONE);
                bar_rejectButton.setVisibility(View.GONE);
                bar_answerButton.setVisibility(View.GONE);

                bar_answersButton.setVisibility(View.GONE);



                // Answering mode hides the title so only the description carries the answer, which
                // matches the answer path of submit reading gigDescription alone.
                gigTitle.setVisibility(View.GONE);
                gigTitleCaption.setVisibility(View.GONE);
                gigDescriptionCaption.setText("Write your answer below.");


                gigImage.setVisibility(View.GONE);
                break;
            // Channel and channel-gig modes share setup: the camera for attaching a picture and
            // the points controls are shown so the gig can carry points.
            case 5:  // channel
            case 6:  // gig from channel

                bar_deleteButton.setVisibility(View.GONE);
                bar_cameraButton.setVisibility(View.VISIBLE);


                bar_acceptButton.setVisibility(View.GONE);
                bar_rejectButton.setVisibility(View.GONE);
                bar_answerButton.setVisibility(View.GONE);

                bar_answersButton.setVisibility(View.GONE);



                gigImage.setVisibility(View.GONE);

                bar_plusButton.setVisibility(View.VISIBLE);
                bar_minusButton.setVisibility(View.VISIBLE);
                pointsCounter.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }


        View bar_uploadButton = rootView.findViewById(R.id.upload_button);
        rootView.findViewById(R.id.camera_button);

        barButtons = new View[]{
                bar_acceptButton,
                bar_deleteButton,
                bar_cameraButton,
                bar_rejectButton,
                bar_answersButton,
                bar_submitGig,
                bar_answerButton



        };

        // Submit starts out activated; barButtonClicked clears it when another button in
        // barButtons is tapped.
        bar_submitGig.setActivated(true);



        bar_submitGig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isComposePressed = true;
                // isExistingPost picks the answer path; otherwise a new gig is composed, which
                // becomes a channel gig when parentScreenType is 6.
                if(isExistingPost){
                    // The gig being answered is fetched in the background; until it arrives (or
                    // when it could not be fetched) there is nothing to link the answer to.
                    if(gigDescription.getText() == null || user == null || channelOrGigObj == null){
                        final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
                        alertD.setTitle("Error");
                        alertD.setMessage("User not found. Please try again later.");
                        alertD.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertD.show();
                        return;
                    }

                    // Whitespace-only text counts as empty, so a description of only spaces shows
                    // "Data missing.".
                    if(gigDescription.getText().toString().trim().length()==0
                    ){
                        final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
                        alertD.setTitle("Error");
                        alertD.setMessage("Data missing.");
                        alertD.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertD.show();
                        return;
                    }


                    new AlertDialog.Builder(requireActivity())
                            .setMessage("Would you like to Submit your Answer?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Log.e("PRINT", "git data" + gigTitle.getText() + " " + gigDescription.getText());
                                    // Builds a GiGAnswer linked to the fetched gig both by pointer
                                    // and by its object ID, and copies the poster's name, rate and
                                    // email onto the answer itself.
                                    ParseObject post = new ParseObject("GiGAnswer");

                                    post.put("answerContent", gigDescription.getText().toString());
                                    post.put("ptrPostedBy", user);
                                    post.put("postedByUserObjId", user.getObjectId());
                                    post.put("postedByUsrName", user.getString("fullName"));
                                    post.put("postedByUsrRate", user.getNumber("rate"));
                                    post.put("postedByUsrEmail", user.getEmail());

                                    post.put("ptrPost", channelOrGigObj);

                                    post.put("postId", channelOrGigObj.getObjectId());


                                    //SAVE IMAGE
                                    if(gigImage.getDrawable() != null){
                                        //Convert to byte array
                                        Bitmap bitmap = ((BitmapDrawable) gigImage.getDrawable()).getBitmap();
                                        // Re-encodes the cropped picture shown in gigImage as PNG;
                                        // PNG is lossless, so the quality argument 100 has no
                                        // effect. Every upload uses the file name img1.png.
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        byte[] byteArray = stream.toByteArray();

                                        //Create the ParseFile
                                        ParseFile file = new ParseFile("img1.png", byteArray);

                                        post.put("answerImg", file);
                                    }

                                    // Saves only if this press has not already been consumed by
                                    // another confirmation; clearing the flag before the save
                                    // means a second Yes cannot start another save.
                                    if(isComposePressed){
                                        isComposePressed = false;

                                        post.saveInBackground(new SaveCallback() {
                                            @Override
                                            public void done(ParseException e) {
                                                // On failure the error alert is shown only while the
                                                // fragment is attached, because showErrorAlert uses
                                                // requireActivity, which throws when the fragment is
                                                // detached.
                                                if(e != null) {
                                                    e.printStackTrace();
                                                    if (isAdded()) showErrorAlert(e.getLocalizedMessage());
                                                } else {
                                                    Log.e(TAG, "Answer Successfully saved");

                                                    // Flags the gig as having a new answer only when it
                                                    // is not already set; saveEventually queues the
                                                    // write if it cannot be sent now and does not hold
                                                    // up the success dialog.
                                                    if(channelOrGigObj.getBoolean("hasNewAnswer")==false){
                                                        channelOrGigObj.put("hasNewAnswer",true);
                                                        channelOrGigObj.saveEventually();
                                                    }



                                                    // The gig owner is notified and emailed only after
                                                    // the answer has saved. A failed save shows its error
                                                    // and leaves the screen open.
                                                    ParseHelper.sendNotif(channelOrGigObj.getString("postedByUsrEmail"),"Your MycroGig has been answered.");
                                                    ParseHelper.sendNewAnswerEmail(getContext(),channelOrGigObj,user);

                                                    // Finishing the activity waits until the user
                                                    // dismisses this dialog.
                                                    final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
                                                    alertD.setTitle("Success");
                                                    alertD.setMessage("Answer Successfully Saved");

                                                    alertD.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                            requireActivity().finish();
                                                        }
                                                    });
                                                    alertD.show();
                                                }
                                            }
                                        });
                                    }

                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // CANCEL
                        }
                    }).create().show();

                }else{

                    // This local user shadows the field and is read fresh for the new-gig path.
                    ParseUser user = ParseUser.getCurrentUser();

                    // The user's points_c balance must cover the counter's points, except for
                    // channel gigs (type 6), which skip this check. For example, a balance of 3
                    // with a counter of 5 shows this dialog, while a counter of 0 passes whenever
                    // the balance is zero or more.
                    if(user.getNumber("points_c").intValue() < Integer.parseInt(pointsCounter.getText().toString()) && parentScreenType!=6 ){
                        new AlertDialog.Builder(getContext())
                                .setTitle("Oops")
                                .setMessage("Not enough MycroGig dollars. You can collect through participation. Please view 'HOW TO' below. Alternately, you can purchase from Settings.")
                                .setPositiveButton("View How To", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The how-to layout brings its own dismiss button, wired
                                        // here to close the dialog that shows it.
                                        View howToView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_howto,null);
                                        final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();

                                        ImageButton button = (ImageButton)howToView.findViewById(R.id.dismissBtn);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertD.dismiss();
                                            }
                                        });

                                        alertD.setView(howToView);
                                        alertD.show();
                                    }
                                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // CANCEL
                            }
                        }).create().show();
                        return;
                    }

                    // These null checks show the same "User not found" message whichever value was
                    // missing, including a channel (type 6) that has not been fetched.
                    if(gigTitle.getText() == null || gigDescription.getText() == null || user == null || (parentScreenType == 6 && channelOrGigObj == null)){
                        final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
                        alertD.setTitle("Error");
                        alertD.setMessage("User not found. Please try again later.");
                        alertD.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertD.show();
                        return;
                    }

                    // Both title and description must contain at least one non-space character.
                    if(gigTitle.getText().toString().trim().length()==0 || gigDescription.getText().toString().trim().length()==0){
                        final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
                        alertD.setTitle("Error");
                        alertD.setMessage("Data missing.");
                        alertD.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertD.show();
                        return;
                    }


                    new AlertDialog.Builder(requireActivity())
                            .setMessage("Would you like to Submit your Gig?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Log.e("PRINT", "git data" + gigTitle.getText() + " " + gigDescription.getText());
                                    // New gigs start unflagged, incomplete and unarchived with
                                    // category 0, and gigPoints records the counter value at the
                                    // moment Yes is tapped.
                                    ParseObject post = new ParseObject("GiG");
                                    post.put("gigTitle", gigTitle.getText().toString());
                                    post.put("description", gigDescription.getText().toString());
                                    post.put("ptrPostedBy", user);
                                    post.put("postedByUser", user.getObjectId());
                                    post.put("postedByUsrName", user.getString("fullName"));
                                    post.put("postedByUsrRate", user.getNumber("rate"));
                                    post.put("postedByUsrEmail", user.getEmail());
                                    post.put("isFeatured", false);
                                    post.put("isReported", false);
                                    post.put("isComplete", false);
                                    post.put("isArchived", false);
                                    post.put("gigCategory", 0);
                                    post.put("gigPlatform", 1);

                                    post.put("gigPoints", Integer.parseInt(pointsCounter.getText().toString()));

                                    //SAVE IMAGE
                                    if(gigImage.getDrawable() != null){
                                        //Convert to byte array
                                        Bitmap bitmap = ((BitmapDrawable) gigImage.getDrawable()).getBitmap();
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        byte[] byteArray = stream.toByteArray();

                                        //Create the ParseFile
                                        ParseFile file = new ParseFile("img1.png", byteArray);
                                        post.put("gigImg", file);
                                    }
                                    post.put("blockedUntilEpoch", 1.598914183038234E09);



                                    // Channel gigs replace category 0 with -5 and point at the
                                    // fetched channel; the null check before the dialog ensures
                                    // channelOrGigObj is set here.
                                    if(parentScreenType ==6){
                                        post.put("gigCategory", -5); //special category for channel gigs
                                        post.put("ptrChannel", channelOrGigObj);

                                    }

                                    if(isComposePressed){
                                        isComposePressed = false;

                                        post.saveInBackground(new SaveCallback() {
                                            @Override
                                            public void done(ParseException e) {
                                                if(e != null) {
                                                    e.printStackTrace();
                                                    if (isAdded()) showErrorAlert(e.getLocalizedMessage());
                                                } else {
                                                    // Channel gigs finish without a success dialog and
                                                    // deduct no points, only counting the post; ordinary
                                                    // gigs deduct points after the user acknowledges
                                                    // success.
                                                    if(parentScreenType ==6){
                                                        Log.e(TAG, "Channel Gig Successfully saved");

                                                        ParseHelper.sendModerateNewChannelPostNotif(channelOrGigObj.getString("title"));

                                                        ParseHelper.sendModerateNewChannelPostEmail(channelOrGigObj.getString("title"),post);


                                                        // posts_c goes up by one right away; saveEventually
                                                        // keeps the increment queued if it cannot be sent
                                                        // now.
                                                        ParseUser user = ParseUser.getCurrentUser();
                                                        user.increment("posts_c",1);
                                                        user.saveEventually();


                                                        ParseUser currentUser = ParseUser.getCurrentUser();

                                                        // Finds up to 1000 subscriptions to this channel,
                                                        // leaving out those whose email is the poster's own,
                                                        // so the poster is not emailed about their own gig.
                                                        ParseQuery<ParseObject> subscriptionsQuery = ParseQuery.getQuery("Subscription");
                                                        if (currentUser != null) {
                                                            subscriptionsQuery.whereNotEqualTo("fromUserEmail", currentUser.getEmail());
                                                        }
                                                        subscriptionsQuery.setLimit(1000);

                                                        subscriptionsQuery.whereEqualTo("channelID", channelOrGigObj.getObjectId());


                                                        subscriptionsQuery.findInBackground(new FindCallback<ParseObject>() {
                                                            @Override
                                                            public void done(List<ParseObject> subscriptions, ParseException e) {
                                                                // If the query fails the error is logged and the
                                                                // activity stays open, since the finish call below
                                                                // is skipped.
                                                                if (e != null) {
                                                                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                                                                    e.printStackTrace();
                                                                    return;
                                                                }


                                                                // Collects one recipient email per subscription in
                                                                // query order; repeated emails are kept as they
                                                                // come.
                                                                ArrayList<String> destinations = new ArrayList<String>();
                                                                for (int i = 0; i < subscriptions.size(); i++) {

                                                                    Log.d(TAG,"PostList size: " + subscriptions.size());

                                                                    ParseObject subscription = subscriptions.get(i);
                                                                    String tempRecipient = subscription.getString("fromUserEmail");
                                                                    destinations.add(tempRecipient);
                                                                }

                                                                // Send the emails in batches of 49 recipients

                                                                if(destinations.size()>50){
                                                                    // Worked example with 120 recipients: indices 0-48
                                                                    // go first, then 49-97, then 98-119 (22 recipients);
                                                                    // with breakup at 3 the start index 147 is past the
                                                                    // list and the loop stops. Lists of 50 or fewer take
                                                                    // the single call below, an empty list included.
                                                                    ArrayList<String> tempList = new ArrayList<>(destinations.subList(0, 49));

                                                                    int breakup=0;
                                                                    while(tempList.size()>0){
                                                                        ParseHelper.emailChannelSubscribers(getContext(),tempList,channelOrGigObj.getObjectId(),channelOrGigObj.getString("title"));

                                                                        breakup+=1;
                                                                        // sliceEnd is the exclusive end of the next slice. If
                                                                        // it still fits, a full 49 is taken; otherwise the
                                                                        // remainder is sent, or the loop stops once the
                                                                        // start index passes the list.
                                                                        int sliceEnd = (breakup+1) * 49;
                                                                        if(sliceEnd < destinations.size()){
                                                                            tempList = new ArrayList<>(destinations.subList(breakup*49, sliceEnd));
                                                                        }else if(breakup*49 >= destinations.size()){
                                                                            break;
                                                                        }else {
                                                                            tempList = new ArrayList<>(destinations.subList(breakup*49, destinations.size()));
                                                                        }



                                                                    }

                                                                }else{
                                                                    ParseHelper.emailChannelSubscribers(getContext(),destinations,channelOrGigObj.getObjectId(),channelOrGigObj.getString("title"));

                                                                }


                                                                // The activity finishes once the email calls have
                                                                // been made, without waiting on any result from
                                                                // them.
                                                                requireActivity().finish();



                                                            }
                                                        });
                                                    }else {
                                                        Log.e(TAG, "Gig Successfully saved");

                                                        // The moderation notice and email use the title
                                                        // still in the field and the saved post.
                                                        ParseHelper.sendModerateNewGigNotif(gigTitle.getText().toString());

                                                        ParseHelper.sendModerateNewGigEmail(gigTitle.getText().toString(),post);


                                                        final AlertDialog alertD = new AlertDialog.Builder(requireActivity()).create();
                                                        alertD.setTitle("Success");
                                                        alertD.setMessage("MicroGig Saved");

                                                        alertD.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {

                                                                // Deducts the counter value from points_c and counts
                                                                // one more post, both only when OK is tapped. For
                                                                // example, a counter of 4 becomes increment(-4).
                                                                ParseUser user = ParseUser.getCurrentUser();
                                                                user.increment("points_c",Integer.parseInt(pointsCounter.getText().toString())*-1);
                                                                user.increment("posts_c",1);
                                                                user.saveEventually();


                                                                dialog.dismiss();
                                                                requireActivity().finish();
                                                            }
                                                        });
                                                        alertD.show();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // CANCEL
                        }
                    }).create().show();
                }


            }
        });

        final TextView charCountText = (TextView) rootView.findViewById(R.id.character_count);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows 140 minus the current title length, so a 12-character title shows 128.
                charCountText.setText(String.valueOf(140 - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        };
        gigTitle.addTextChangedListener(textWatcher);

        // A shared message pre-fills the title; the watcher is already attached, so the counter
        // updates for it too.
        if (isFromShare) {
            gigTitle.setText(existingMessage);
        }

        // The delete button remains only for an existing post, where a tap marks it active through
        // barButtonClicked.
        if (!isExistingPost) {
            bar_deleteButton.setVisibility(View.GONE);
        } else {
            bar_deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    barButtonClicked(v);
                }
            });
        }



        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker fragment uses the fragment in R.id.container as its listener, so its
                // result reaches onDateSet or onTimeSet only when that fragment is this one.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });

        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new TimePickerFragment();
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });

        // Tapping the title hides the bottom panel; barButtonClicked is what shows it again.
        gigTitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                bottomContent.setVisibility(View.GONE);
            }
        });


        bar_uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Generic image pick with no content URI; the result is handled under
                // ATTACH_MEDIA_CODE like the gallery choice.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, ATTACH_MEDIA_CODE);
            }
        });





        bar_cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(requireActivity())
                        .setMessage("Please select image source.")
                        .setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The camera route needs both camera and storage read permission;
                                // if either is missing it requests both through the activity and
                                // launches nothing, so the user has to choose Camera again once
                                // they are granted.
                                if(ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // A file name from the current time in milliseconds gives each
                                    // capture its own cache file; the camera writes to this URI,
                                    // and onActivityResult later reads photoUri rather than the
                                    // returned intent.
                                    photoUri = getCacheImagePath(System.currentTimeMillis() +".jpg");                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                    // Launches only if some app handles the capture intent;
                                    // otherwise nothing further happens.
                                    if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                                        startActivityForResult(cameraIntent, CAMERA_CAPTURE_CODE);
                                    }
                                }else{
                                    ActivityCompat.requestPermissions(requireActivity(), new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},CAMERA_CAPTURE_CODE);
                                }





                            }
                        }).setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Requests storage permission instead of opening the gallery when it is
                        // not granted; the pick must then be started again.
                        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},ATTACH_MEDIA_CODE);

                        }else{
                            Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            choosePictureIntent.setType("image/*");
                            startActivityForResult(choosePictureIntent, ATTACH_MEDIA_CODE);
                        }

                    }
                }).create().show();
            }
        });

        mAttachedPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the preview removes the attached image from this bar and forgets its
                // source URI; gigImage, which submit uploads, keeps its picture.
                mAttachedImage.setImageDrawable(null);
                mAttachedImageBar.setVisibility(View.GONE);
                photoUri = null;

            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //   PUBLIC METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////


    public void showLoading(boolean show) {

    }

    /**
     * Neutral-button alert that needs an attached fragment, because requireActivity throws
     * otherwise; the save callbacks check isAdded before calling it.
     */
    public void showErrorAlert(String message) {
        final AlertDialog alertD = new AlertDialog.Builder(requireActivity()).create();
        alertD.setTitle("Error");
        alertD.setMessage(message);
        alertD.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertD.show();
    }

    /**
     * Creates a camera subfolder in the app's external cache if needed and returns a content URI
     * for a file there. The authority is the package name plus ".provider", which must match a
     * declared FileProvider, or getUriForFile throws IllegalArgumentException. The file itself is
     * not created here; the camera app writes it.
     */
    private Uri getCacheImagePath(String fileName) {
        File path = new File(requireActivity().getExternalCacheDir(), "camera");
        if (!path.exists()) path.mkdirs();
        File image = new File(path, fileName);
        return FileProvider.getUriForFile(requireContext(), requireActivity().getPackageName() + ".provider", image);
    }

    public void submitGig(String title, String description){

    }

    /**
     * Returns the title field's text, not the description.
     */
    public String getMessage() {
        return gigTitle.getText().toString();
    }

    /**
     * Returns null when no network list is set, otherwise the networks of checked rows in list
     * order, or an empty list if none are checked.
     */
    public List<UserNetwork> getSelectedNetworks() {
        if (networkList == null) {
            return null;
        }

        List<UserNetwork> selectedNetworks = new ArrayList<>();
        for (ComposeNetworkListItem item : networkList) {
            if (item.isChecked) {
                selectedNetworks.add(item.userNetwork);
            }
        }

        return selectedNetworks;
    }

    /**
     * Must run before onCreateView, which reads parentScreenType and isExistingPost. Type 6 treats
     * post_ID as a Channel ID and composes a new gig in it; other types with a non-null ID load
     * that GiG to be answered, and a null ID means a new gig. Both fetches run in the background,
     * so channelOrGigObj stays null until one succeeds, and a failed fetch only prints its stack
     * trace.
     */
    public void initializeWithExistingPost(String post_ID, String existingMessage, int parentScreen, Date existingDate, String[] networkArray) {

        parentScreenType = parentScreen;

        if(parentScreenType ==6){
            isExistingPost = false;
            final ParseQuery<ParseObject> query = ParseQuery.getQuery("Channel");

            query.getInBackground(post_ID, new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    if (e == null) {
                        channelOrGigObj = object;
                        Log.e(TAG, "Got Parse Channel object");
                    } else {
                        e.printStackTrace();
                    }
                }
            });
        }else{ //not a gig from channel
            if (post_ID != null) {
                isExistingPost = true;
                final ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
                query.getInBackground(post_ID, new GetCallback<ParseObject>() {
                    @Override
                    public void done(ParseObject object, ParseException e) {
                        if (e == null) {
                            channelOrGigObj = object;
                            Log.e(TAG, "Got Parse GiG object");
                        } else {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                isExistingPost = false;
            }
            // Only the non-channel path records the ID, message and networks; existingMessage is
            // overwritten here even if initializeFromShare ran first.
            existingPostID = post_ID;
            this.existingMessage = existingMessage;
            existingNetworks = networkArray;
        }

    }





    /**
     * Sets the message that onCreateView places in the title field; calling it after
     * initializeWithExistingPost keeps the shared text, since the later write wins.
     */
    public void initializeFromShare(String sharedMessage) {
        isFromShare = true;
        this.existingMessage = sharedMessage;
    }

    /**
     * List adapter for network rows that reuses rows through a ViewHolder stored as each row's
     * tag.
     */
    public class ComposeNetworkListAdapter extends ArrayAdapter<ComposeNetworkListItem> {

        int layout;

        public ComposeNetworkListAdapter(Context context, int layout, List<ComposeNetworkListItem> networks) {
            super(context, layout, networks);
            this.layout = layout;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row;
            // A newly inflated row gets its holder built once; a recycled row keeps its holder,
            // and only its checkbox tag is refreshed for the new position.
            if (convertView == null) {
                LayoutInflater inflater = requireActivity().getLayoutInflater();

                row = inflater.inflate(layout, parent, false);

                ViewHolder viewHolder = new ViewHolder();
                viewHolder.picture = (ImageView) row.findViewById(R.id.network_picture);
                viewHolder.title = (TextView) row.findViewById(R.id.network_title);
                viewHolder.type = (TextView) row.findViewById(R.id.network_type);
                viewHolder.checkBox = (CheckBox) row.findViewById(R.id.network_checkbox);
                row.setTag(viewHolder);
                viewHolder.checkBox.setTag(getItem(position).isChecked);
            } else {
                row = convertView;
                ((ViewHolder) row.getTag()).checkBox.setTag(getItem(position).isChecked);
            }

            ViewHolder holder = (ViewHolder) row.getTag();
            ComposeNetworkListItem listItem = getItem(position);
            UserNetwork network = listItem.userNetwork;
            // Types 0, 1, 3, 4 and 5 try a cached profile picture first and fall back to a bundled
            // icon; type 6 always uses its icon; any other type clears the picture so a recycled
            // row does not keep an old one.
            int type = network.getType();

            holder.title.setText(network.getName());
            holder.type.setText(ParseConstants.getNetworkNameByCode(type));
            // Type 1 shows the name with an "@" prefix, replacing the plain name set just above.
            if (type == 1) { // Twitter
                holder.title.setText("@" + network.getName());
                Bitmap profile = loadProfilePicture(network.getId(), type);
                if(profile != null)
                    holder.picture.setImageBitmap(profile);
                else
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_twitter_81x81);
            } else if (type == 0) { // Facebook
                Bitmap profile = loadProfilePicture(network.getId(), type);
                if(profile != null)
                    holder.picture.setImageBitmap(profile);
                else
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_facebook_81x81);
            } else if (type == 4) {
                Bitmap profile = loadProfilePicture(network.getId(), type);
                if(profile != null)
                    holder.picture.setImageBitmap(profile);
                else
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_facebook_81x81);
            } else if (type == 5) {
                Bitmap profile = loadProfilePicture(network.getId(), type);
                if(profile != null)
                    holder.picture.setImageBitmap(profile);
                else
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_facebook_81x81);
            } else if (type == 3) { // LinkedIn
                Bitmap profile = loadProfilePicture(network.getId(), type);
                if(profile != null)
                    holder.picture.setImageBitmap(profile);
                else
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_linkedin_81x81);
            } else if (type == 6) { // Flickr
                holder.picture.setImageResource(R.drawable.navdrawer_icon_flickr_81x81);
            } else {
                holder.picture.setImageDrawable(null);
            }

            // The checkbox is set from the item on every call, because a recycled view may still
            // show another row's state.
            holder.checkBox.setChecked(listItem.isChecked);

            return row;
        }

    }

    /**
     * Hides the keyboard from the title field, reopens the bottom panel, and leaves only the
     * tapped button activated among barButtons; a view not in the array leaves them all
     * deactivated.
     */
    private void barButtonClicked(View btn) {

        InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(gigTitle.getWindowToken(), 0);

        bottomContent.setVisibility(View.VISIBLE);
        for (View button : barButtons) {
            if (button == btn) {
                button.setActivated(true);
            } else {
                button.setActivated(false);
            }
        }
    }

    /**
     * Gives the short weekday, full month name, two-digit day and year in the device's default
     * locale.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("E, MMMM dd, y", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 12-hour time with a zero-padded hour and a day-period marker; for example 9:05 in the
     * evening becomes "09:05 PM" in an English locale.
     */
    private String formatTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return format.format(date);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////



    static class ViewHolder {
        /**
         * Views found once per inflated row, so getView skips findViewById when a row is recycled.
         */
        protected ImageView picture;
        protected TextView title;
        protected TextView type;
        protected CheckBox checkBox;
    }

    /**
     * One row of the network list: the network and whether it is selected; getSelectedNetworks
     * reads isChecked.
     */
    private class ComposeNetworkListItem {
        public UserNetwork userNetwork;
        public boolean isChecked;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //   ACTION METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void ____________ACTION_METHODS_______________() {}


    /**
     * Receives the time chosen in TimePickerFragment's dialog when this fragment is the one in
     * R.id.container.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //   HELPER METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void ____________HELPER_METHODS_______________() {}
    /**
     * Receives the date chosen in DatePickerFragment's dialog, where month is zero-based as
     * Calendar gives it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }




    /**
     * Handles the image flow in steps: a picked or captured image is sent to UCrop, and UCrop's
     * result puts the crop into gigImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ATTACH_MEDIA_CODE:
                if(resultCode == Activity.RESULT_OK) {
                    // Gallery results carry the image URI in the returned intent, unlike camera
                    // results.
                    photoUri = data.getData();
                    Log.w(TAG,"PhotoUri: " + photoUri.getPath());



                    // Crops to 16:9, no larger than 800x450, into one fixed cache file, so each
                    // crop replaces the previous one. Passing this fragment to start makes UCrop's
                    // result come back here as UCrop.REQUEST_CROP.
                    UCrop.Options options = new UCrop.Options();
                    UCrop.of(photoUri, Uri.fromFile(new File(FacebookSdk.getCacheDir(),"test_crop_filename.png")))
                            .withOptions(options)
                            .withAspectRatio(16, 9)
                            .withMaxResultSize(800, 450)
                            .start(requireContext(),this);


                }break;
            case CAMERA_CAPTURE_CODE:
                if(resultCode == Activity.RESULT_OK){
                    try {
                        // Uses the photoUri chosen before the capture, since the camera wrote to
                        // that URI; any exception while starting the crop is logged and the
                        // capture goes no further.
                        Log.w(TAG,"PhotoUri: " + photoUri.getPath());


                        UCrop.Options options = new UCrop.Options();
                        UCrop.of(photoUri, Uri.fromFile(new File(FacebookSdk.getCacheDir(),"test_crop_filename.png")))
                                .withOptions(options)
                                .withAspectRatio(16, 9)
                                .withMaxResultSize(800, 450)
                                .start(requireContext(),this);




                    } catch (Exception e) {
                        Log.e(TAG,"FNF exception. Maybe out of storage space?");
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if(resultCode == Activity.RESULT_OK){
                    // The cropped file becomes gigImage's content and is made visible, even in
                    // modes where onCreateView hid it; submit uploads whatever gigImage shows.
                    Uri crop = UCrop.getOutput(data);
                    gigImage.setImageURI(crop);
                    gigImage.setVisibility(View.VISIBLE);

                }else if(resultCode == UCrop.RESULT_ERROR){

                    UCrop.getError(data);
                }

                break;

        }
    }

    /**
     * Inserts the bitmap into the shared MediaStore images with the title "Title" and parses the
     * URI string it returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the file path from MediaStore's DATA column of the first row; returns an empty string
     * when there is no content resolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri uri) {
        if(requireActivity().getContentResolver() != null) {
            Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        }
        return "";
    }

    /**
     * Maps the network type to a short file-name prefix: types 0, 4 and 5 share one, types 3 and 1
     * each have their own, and any other type gets an empty prefix.
     */
    private Bitmap loadProfilePicture(String id, int networkType) {
        String preface = "";
        if (networkType == 0
                || networkType == 4
                || networkType == 5)
            preface = "fb";
        else if (networkType == 3)
            preface = "li";
        else if (networkType == 1)
            preface = "tw";

        return loadProfilePicture(id, preface);
    }

    /**
     * Reads the file named prefix plus id from the app's private files and decodes it; a missing
     * or unreadable file, or data BitmapFactory cannot decode, gives null, which getView turns
     * into the fallback icon.
     */
    private Bitmap loadProfilePicture(String id, String preface) {
        Bitmap profileImage = null;

        try {
            FileInputStream fis = requireActivity().openFileInput(preface + id);
            profileImage = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            // no cached picture for this network
        }

        return profileImage;
    }

    /**
     * Opens a time picker at the current hour and minute, in 24-hour form when the device is set
     * that way. Its listener is the fragment in R.id.container of the activity's support fragment
     * manager, so that fragment has to implement OnTimeSetListener or the cast throws
     * ClassCastException.
     */
    public static class TimePickerFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            return new TimePickerDialog(requireActivity(), (TimePickerDialog.OnTimeSetListener) requireActivity().getSupportFragmentManager().findFragmentById(R.id.container), hour, minute, DateFormat.is24HourFormat(requireActivity()));
        }
    }

    /**
     * Opens a date picker on today's date. Like the time picker, it casts the fragment in
     * R.id.container to its listener, so that fragment must implement OnDateSetListener.
     */
    public static class DatePickerFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(requireActivity(), (DatePickerDialog.OnDateSetListener) requireActivity().getSupportFragmentManager().findFragmentById(R.id.container), year, month, day);
        }
    }
}
