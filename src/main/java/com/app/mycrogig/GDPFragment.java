/*
 * Shows one gig fetched from the Parse "GiG" class, and optionally one answer from "GiGAnswer",
 * with a set of bar buttons chosen by parentScreenType. The caller must call
 * initializeWithExistingPost or initializeFromShare before the view is built, because onCreateView
 * reads parentScreenType, isExistingPost and isFromShare once, when it runs. The two Parse fetches
 * run in the background and fill in postObject, answerObject and the views whenever they return.
 * The accept, reject and delete buttons then change those objects and close the activity. An image
 * can also be attached from the gallery or the camera, and its location is kept in photoUri across
 * the result callback.
 */
package com.app.mycrogig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jsibbold.zoomage.ZoomageView;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both picker listeners so that the picker dialogs below can hand their result to
 * whichever fragment sits in R.id.container, cast to these interfaces.
 */
public class GDPFragment extends Fragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * getSelectedNetworks walks this list and keeps the entries whose isChecked flag is set; while
     * it is null that method returns null instead of an empty list.
     */
    private List<ComposeNetworkListItem> networkList;

    private View scheduleView, imagesView;
    private View loadingLayout, contentLayout, bottomContent;
    private TextView gigTitleCaption, gigPoints, gigDescriptionCaption, answerTitle;
    private ZoomageView gigImage, answerImage;
    private EditText gigTitle, answerDescription;
    private TextView gigDescription;
    private ImageButton gigPointsBtn;
    private View gigPointsHolder;
    private TextView dateText, timeText;
    private ListView listView;
    private ImageView mAttachedImage;
    private View mAttachedImageBar;
    private View mAttachedPreview;

    private int screenType = 2;


    /**
     * Filled by the initialize methods. The post id is passed on to ComposeActivity and
     * AnswersActivity, and the title and description strings are passed to AnswersActivity exactly
     * as the caller gave them, not as they were loaded from Parse.
     */
    private String existingPostID, existingTitle, existingAnswer, existingAnswerID, existingDescription;
    private String[] existingNetworks;
    /**
     * These flags are read only inside onCreateView. Setting them after the view exists does not
     * change the delete button or the prefilled text.
     */
    private boolean isExistingPost = false;
    private boolean isFromShare = false;
    /**
     * Both stay null until their background query returns, so every click handler that uses them
     * checks for null first.
     */
    ParseObject postObject, answerObject;


    private View button_accept, button_reject, button_answers, button_answer, button_submit;
    private View buttonDelete, button_camera;
    /**
     * barButtonClicked sets the activated state across this array so that at most one of these
     * buttons is marked active.
     */
    private View[] barButtons;

    private ParseUser user;
    
    /**
     * Holds either the picked gallery URI or the camera file, which is later replaced by its
     * MediaStore URI. It is cleared when the preview is tapped.
     */
    public Uri photoUri;

    /**
     * These request codes let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int ATTACH_MEDIA_CODE = 5;
    private static final int CAMERA_CAPTURE_CODE = 6;


    public static final String TAG = "ComposeFragment";

    /**
     * Defaults to 0 when initializeWithExistingPost was never called, so the layout then follows
     * case 0 of the switch in onCreateView.
     */
    private int parentScreenType;
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so that the acceptance email can be sent with the current user alongside the post
        // and the answer.
        user = ParseUser.getCurrentUser();

        // Keeps the keyboard closed when the screen first opens, even though the title is an
        // EditText.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Inflates the layout, hides the answer area, the images and the points by default, then
     * reveals parts of it according to parentScreenType. It also wires up every button. The gig's
     * own data arrives later through the callbacks started in initializeWithExistingPost.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compose_gdp, container, false);

        loadingLayout = view.findViewById(R.id.loading_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        bottomContent = view.findViewById(R.id.bottom_content);

        // attached image
        mAttachedImage = (ImageView) view.findViewById(R.id.attached_image);
        mAttachedImageBar = view.findViewById(R.id.attached_image_bar);
        mAttachedPreview = view.findViewById(R.id.attached_preview);

        buttonDelete = view.findViewById(R.id.button_delete);
        button_camera = view.findViewById(R.id.button_camera);
        button_accept = view.findViewById(R.id.button_accept);
        button_reject = view.findViewById(R.id.button_reject);
        button_answers = view.findViewById(R.id.button_answers);


        button_answer = view.findViewById(R.id.button_answer);
        button_submit = view.findViewById(R.id.button_submit);

        gigTitleCaption = (TextView) view.findViewById(R.id.titleCaption);
        gigTitle = (EditText) view.findViewById(R.id.chTitle);
        gigDescriptionCaption = (TextView) view.findViewById(R.id.descriptionCaption);
        gigDescription = (EditText) view.findViewById(R.id.chDescription);
        gigImage = (ZoomageView) view.findViewById(R.id.gigImage);
        // With no key listener the description cannot be typed into, although it is still an
        // EditText.
        gigDescription.setKeyListener(null);

        gigPointsHolder = view.findViewById(R.id.verticalBlock4);
        gigPointsBtn = (ImageButton) view.findViewById(R.id.block4Btn);
        gigPoints = (TextView) view.findViewById(R.id.gigPoints);


        answerTitle = (TextView) view.findViewById(R.id.answerCaption);
        answerDescription = (EditText) view.findViewById(R.id.answerDescription);
        answerImage = (ZoomageView) view.findViewById(R.id.answerImage);
        answerDescription.setKeyListener(null);

        // Everything optional starts hidden and the title starts disabled. The switch below only
        // turns on what each screen type needs. The images are made visible later, once their data
        // has been downloaded.
        answerTitle.setVisibility(View.GONE);
        answerDescription.setVisibility(View.GONE);
        gigImage.setVisibility(View.GONE);
        answerImage.setVisibility(View.GONE);

        gigPointsHolder.setVisibility(View.GONE);
        button_camera.setVisibility(View.GONE);
        gigTitle.setEnabled(false);


        // hide buttons or show
        switch(parentScreenType){
            case 1:
                buttonDelete.setVisibility(View.GONE);
                button_accept.setVisibility(View.GONE);
                button_reject.setVisibility(View.GONE);
                button_answer.setVisibility(View.GONE);
                button_submit.setVisibility(View.GONE);
                button_answers.setVisibility(View.GONE);

                gigPointsHolder.setVisibility(View.VISIBLE);

                answerTitle.setVisibility(View.VISIBLE);
                answerImage.setVisibility(View.VISIBLE);
                answerDescription.setVisibility(View.VISIBLE);
                break;
            case 3:
                buttonDelete.setVisibility(View.GONE);
                button_accept.setVisibility(View.GONE);
                button_reject.setVisibility(View.GONE);
                button_answers.setVisibility(View.GONE);
                button_submit.setVisibility(View.GONE);

                gigPointsHolder.setVisibility(View.VISIBLE);
                break;

            case 2:
                buttonDelete.setVisibility(View.GONE);
                button_accept.setVisibility(View.GONE);
                button_reject.setVisibility(View.GONE);
                button_submit.setVisibility(View.GONE);
                button_answers.setVisibility(View.GONE);
               gigPointsHolder.setVisibility(View.VISIBLE);
               break;

            case 0:
                button_accept.setVisibility(View.GONE);
                button_reject.setVisibility(View.GONE);
                button_answer.setVisibility(View.GONE);
                button_submit.setVisibility(View.GONE);
                gigPointsHolder.setVisibility(View.VISIBLE);
                break;

            // Accept and reject are left as laid out here. The answer image is not shown at this
            // point; it only appears when the answer's image data arrives.
            case 4:
                buttonDelete.setVisibility(View.GONE);
                button_answer.setVisibility(View.GONE);
                button_submit.setVisibility(View.GONE);
                button_answers.setVisibility(View.GONE);

                answerTitle.setVisibility(View.VISIBLE);
                answerDescription.setVisibility(View.VISIBLE);
                gigPointsHolder.setVisibility(View.VISIBLE);
                break;

            // The only case that hides the points and forces accept and reject on. It is also the
            // case that the accept and reject handlers below treat differently.
            case 6:
                buttonDelete.setVisibility(View.GONE);
                button_accept.setVisibility(View.VISIBLE);
                button_reject.setVisibility(View.VISIBLE);
                button_answer.setVisibility(View.GONE);
                button_submit.setVisibility(View.GONE);
                button_answers.setVisibility(View.GONE);
                gigPointsHolder.setVisibility(View.GONE);

                answerTitle.setVisibility(View.VISIBLE);
                answerImage.setVisibility(View.VISIBLE);
                answerDescription.setVisibility(View.VISIBLE);
        }

        View uploadButton = view.findViewById(R.id.upload_button);
        View cameraButton = view.findViewById(R.id.camera_button);

        // Contains every bar button except the upload and camera buttons of the picture view,
        // which are not part of the activated-state toggling.
        barButtons = new View[] {
                button_accept, buttonDelete, button_camera, button_reject, button_answers, button_submit, button_answer};
        button_answer.setActivated(true);

        // After the user confirms, ComposeActivity is opened with the post id and the same screen
        // type, so that screen can attach a new answer to this gig.
        button_answer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AlertDialog AD = new AlertDialog.Builder(requireActivity())
                            .setMessage("Would you like to Answer?")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            Intent ansIntent = new Intent(requireActivity(), ComposeActivity.class);
                                            ansIntent.putExtra("PostID", existingPostID);
                                            ansIntent.putExtra("parentScreenType", parentScreenType);
                                            startActivity(ansIntent);
                                        }
                                    }).setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                @Override public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).create();
                AD.show();
            }
        });

        button_answers.setActivated(true);
        // After the user confirms, AnswersActivity is opened with the post id, title, description
        // and screen type taken from the fields set by initializeWithExistingPost.
        button_answers.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AlertDialog AD = new AlertDialog.Builder(requireActivity())
                        .setMessage("Would you like to check Answers?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                        Intent checkAnswersIntent = new Intent(requireActivity(), AnswersActivity.class);
                                        checkAnswersIntent.putExtra("PostID", existingPostID);
                                        checkAnswersIntent.putExtra("PostMessage", existingTitle);
                                        checkAnswersIntent.putExtra("gigDescription", existingDescription);
                                        checkAnswersIntent.putExtra("parentScreenType", parentScreenType);
                                        startActivity(checkAnswersIntent);
                                    }
                                }).setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).create();
                AD.show();
            }
        });


        button_accept.setActivated(true);
        button_accept.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // For every screen type except 6, an already completed gig blocks the accept and
                // an error dialog is shown instead. If postObject has not loaded yet, the check
                // passes and the confirm handler logs the missing post.
                if ((postObject != null) &&  (parentScreenType != 6) && (postObject.getBoolean("isComplete"))){

                    AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("This Gig is marked Complete.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                    return;
                }

                AlertDialog AD = new AlertDialog.Builder(requireActivity())
                        .setMessage("Would you like to Accept this Answer?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {

                                        // The post is saved first and the answer is saved in its
                                        // callback. This order means that if the answer save
                                        // fails, the handler can undo isComplete on the post that
                                        // was already saved.
                                        if (postObject != null) {
                                            if (parentScreenType != 6){
                                                //Set the post as completed
                                                postObject.put("isComplete", true);
                                            }
                                            postObject.saveInBackground(new SaveCallback() {
                                                @Override public void done(ParseException e) {
                                                    if (e != null) {
                                                        e.printStackTrace();
                                                        return;
                                                    }

                                                    Log.e(TAG, "Answer Successfully Accepted");

                                                    // If the answer has not loaded, the post still ends
                                                    // up saved (as complete, for types other than 6) but
                                                    // no answer is updated and the activity stays open.
                                                    if (answerObject != null) {

                                                        //send point notif to answer
                                                        ParseHelper.sendNotif(answerObject.getString("postedByUsrEmail"),
                                                                "Your Answer has been accepted.");

                                                        //Set the points to be received
                                                        int points = postObject.getInt("gigPoints");


                                                        if (parentScreenType != 6) {
                                                            answerObject.put("pointsToBeRx", points);
                                                            answerObject.put("isReadyForCollection", true);
                                                        } else {
                                                            answerObject.put("pointsToBeRx", 0);
                                                            answerObject.put("isReadyForCollection", false);
                                                        }
                                                        answerObject.put("isAccepted", true);
                                                        answerObject.saveInBackground(new SaveCallback() {
                                                            @Override
                                                            public void done(ParseException e) {
                                                                if (e != null) {
                                                                    e.printStackTrace();
                                                                    // The gig is opened again, so the accept can be retried.
                                                                    if (parentScreenType != 6) {
                                                                        postObject.put("isComplete", false);
                                                                        postObject.saveInBackground();
                                                                    }
                                                                    // The toast uses the context of the clicked button
                                                                    // captured from the outer click, because this
                                                                    // callback can run after the dialog has closed.
                                                                    Toast.makeText(v.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                                                    return;
                                                                }
                                                                Log.e(TAG, "Answer points saved for collection");

                                                                //Send the notification
                                                                ParseHelper.sendAnswerAcceptedNotif(answerObject.getString("postedByUsrEmail"));
                                                                // The email is given the post, the answer and the
                                                                // user stored in onCreate.
                                                                ParseHelper.sendAnswerAcceptedEmail(v.getContext(), postObject, answerObject, user);

                                                                //finish the activity, unless the user has already left it
                                                                if (isAdded()) requireActivity().finish();
                                                            }
                                                        });
                                                    }

                                                }
                                            });
                                        } else {
                                            Log.e(TAG, "Error: could not find post!");
                                        }
                                    }
                                }).setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                AD.show();
            }
        });


        button_reject.setActivated(true);
        button_reject.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // This is the same completed-gig guard as for accept. Rejecting is also blocked
                // once a gig is complete, unless the screen type is 6.
                if ((postObject != null) &&  (parentScreenType != 6) && (postObject.getBoolean("isComplete"))){

                    AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("This Gig is marked Complete.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                    return;
                }

                AlertDialog AD = new AlertDialog.Builder(requireActivity())
                        .setMessage("Would you like to Reject this Answer?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                        // Rejecting only marks the answer. The post is left
                                        // unchanged, so the gig stays open for other answers.
                                        // Nothing happens if the answer has not loaded yet.
                                        if (answerObject != null) {
                                            //Update the answer
                                            answerObject.put("isRejected", true);
                                            answerObject.saveInBackground(new SaveCallback() {
                                                @Override public void done(ParseException e) {
                                                    if (e != null) {
                                                        e.printStackTrace();
                                                        return;
                                                    }

                                                    Log.e(TAG, "Answer rejection saved");

                                                    //Send email and Notification
                                                    ParseHelper.sendAnswerRejectedNotif(answerObject.getString("postedByUsrEmail"));

                                                    // The rejection email takes a list of recipients;
                                                    // here it holds the single address of the person who
                                                    // posted the answer.
                                                    ArrayList<String> toList = new ArrayList<String>();
                                                    toList.add(answerObject.getString("postedByUsrEmail"));
                                                    ParseHelper.sendAnswerRejectedEmail(v.getContext(), toList, answerObject);

                                                    if (isAdded()) requireActivity().finish();
                                                }
                                            });
                                        }
                                    }
                                }).setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                AD.show();
            }
        });

        TextView charCountText = (TextView) view.findViewById(R.id.character_count);
        scheduleView = view.findViewById(R.id.schedule_view);
        imagesView = view.findViewById(R.id.picture_view);

        // These look up the same ids as earlier in this method, so the fields point to the same
        // views as before.
        gigTitle = (EditText) view.findViewById(R.id.chTitle);
        gigDescription = (TextView) view.findViewById(R.id.chDescription);
        gigImage = (ZoomageView) view.findViewById(R.id.gigImage);

        listView = (ListView) view.findViewById(R.id.network_list);
        dateText = (TextView) view.findViewById(R.id.date_text);
        timeText = (TextView) view.findViewById(R.id.time_text);

        // shows how many of the 140 characters are left
        TextWatcher charCountWatcher = new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                charCountText.setText(String.valueOf(140 - s.length()));
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        };
        gigTitle.addTextChangedListener(charCountWatcher);
        // initializeFromShare sets only the title. The description receives whatever
        // existingDescription already holds.
        if (isFromShare) {
            gigTitle.setText(existingTitle);
            gigDescription.setText(existingDescription);
        }

        // For a new post, delete is hidden whatever the switch chose. For an existing post the
        // listener is attached, but the button stays hidden if the switch hid it.
        if (!isExistingPost) {
            buttonDelete.setVisibility(View.GONE);
        } else {
          buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This hides the keyboard, shows the bottom bar and marks delete as the active
                    // bar button before the confirm dialog appears.
                    barButtonClicked(v);
                    AlertDialog AD = new AlertDialog.Builder(requireActivity())
                            .setMessage("Delete post?")
                            .setPositiveButton("Delete",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (postObject != null) {
                                                // The activity finishes straight away without
                                                // waiting for the delete to complete, so its outcome
                                                // is never reported.
                                                postObject.deleteInBackground();
                                                requireActivity().finish();
                                            } else {
                                                Log.e(TAG, "Error: could not find post!");
                                            }
                                        }
                                    }).setNegativeButton("Cancel",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).create();
                    AD.show();
                }
            });

        }
        // The pickers send their result to the fragment found at R.id.container, not to this
        // instance directly. The onDateSet and onTimeSet handlers below do not store the picked
        // values.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                DialogFragment datePicker = new DatePickerFragment();
                datePicker.show(getFragmentManager(), "datePicker");
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                DialogFragment timePicker = new TimePickerFragment();
                timePicker.show(getFragmentManager(), "timePicker");
            }
        });


        // Tapping the title hides the bottom bar to make room; hideSoftKeyBoard and
        // barButtonClicked show it again.
        gigTitle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                bottomContent.setVisibility(View.GONE);
            }
        });

        // Opens the system picker for any image type. The chosen URI comes back in
        // onActivityResult under ATTACH_MEDIA_CODE.
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i, ATTACH_MEDIA_CODE);
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera result does not carry the output location, so it is kept in photoUri
                // for onActivityResult to read back. The millisecond suffix gives each capture its
                // own name, e.g. "sharepa" + 1234 + ".jpeg". The camera gets the file through the
                // FileProvider, which covers the external cache's "camera" folder.
                File photoFile = new File(requireActivity().getExternalCacheDir(), "camera/sharepa" + new Date().getTime() + ".jpeg");
                // The camera folder has to exist before the camera app tries to write the file
                // into it.
                photoFile.getParentFile().mkdirs();
                // The plain file URI is what onActivityResult later reads a filesystem path from.
                // The camera itself gets the content URI on the next line.
                photoUri = Uri.fromFile(photoFile);
                // The authority is the package name plus ".provider", and it must match a
                // FileProvider declared for this app, or getUriForFile throws.
                i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), requireActivity().getPackageName() + ".provider", photoFile));
                startActivityForResult(i, CAMERA_CAPTURE_CODE);
            }
        });

        // Tapping the preview clears the attachment, so nothing is attached afterwards.
        mAttachedPreview.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mAttachedImage.setImageDrawable(null);
                mAttachedImageBar.setVisibility(View.GONE);
                photoUri = null;
            }
        });

        // This also makes the bottom bar visible, so the screen opens with the bar shown.
        hideSoftKeyBoard();

        // gigImage only becomes visible after the post has loaded and its image has arrived, so
        // postObject is set by the time this view can be tapped.
        gigImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(getContext(), ImageViewerActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("PostID", postObject.getObjectId());
                startActivity(i);
            }
        });


        return view;
    }


    /**
     * The keyboard is closed only when the input method is accepting text. The bottom bar is shown
     * in either case.
     */
    private void hideSoftKeyBoard(){
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isAcceptingText()) { // verify if the soft keyboard is open
          imm.hideSoftInputFromWindow(gigTitle.getWindowToken(), 0);
        }
        bottomContent.setVisibility(View.VISIBLE);
    }

    @Override public void onStart() {
        super.onStart();
    }

    public void showLoading(boolean shouldShow) {

    }

    /**
     * Returns the current title text. This needs the view to have been created, because gigTitle
     * is null before then.
     */
    public String getMessage() {
        return gigTitle.getText().toString();
    }





    /**
     * For example, three items with only the second checked give a one-element list. An empty
     * networkList gives an empty list, while a null one gives null.
     */
    public List<UserNetwork> getSelectedNetworks() {
        if (networkList == null) {
            return null;
        }
        List<UserNetwork> result = new ArrayList<UserNetwork>();
        for (ComposeNetworkListItem item : networkList) {
            if (item.isChecked) {
                result.add(item.userNetwork);
            }
        }
        return result;
    }


    /**
     * Stores the ids and the screen type, then starts two independent background fetches, one for
     * the gig and one for the answer. Either may finish first. Each callback checks its views for
     * null, because this method can run before onCreateView has created them; in that case, only
     * the Parse objects are kept.
     */
    public void initializeWithExistingPost(String existingPostID, String existingAnswerID, String existingTitle, String existingDescription, int parentScreenType, Date date, String[] existingNetworks) {

        this.parentScreenType = parentScreenType;
        isExistingPost = true;
        this.existingPostID = existingPostID;
        this.existingAnswerID = existingAnswerID;

        // Without a post id, postObject stays null. Accept, reject and delete then reach their
        // null branches.
        if (existingPostID != null) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
            query.getInBackground(this.existingPostID, new GetCallback<ParseObject>() {
                @Override public void done(ParseObject object, ParseException e) {
                    if (e != null) {
                        e.printStackTrace();
                        return;
                    }

                    if (object != null) {
                        postObject = object;
                        if (gigPoints != null) {
                            gigPoints.setText(postObject.getNumber("gigPoints")+"");
                        }
                        if (gigTitle != null) {
                            gigTitle.setText(postObject.getString("gigTitle"));
                        }
                        if (gigDescription != null) {
                            gigDescription.setText(postObject.getString("description"));
                        }

                        // The image is downloaded separately after the post loads. The view is
                        // made visible only when bytes arrive, so a post without an image keeps
                        // gigImage hidden.
                        ParseFile imgFile = postObject.getParseFile("gigImg");
                        if(imgFile != null) {
                            imgFile.getDataInBackground(new GetDataCallback() {
                                @Override
                                public void done(byte[] data, ParseException e) {
                                    if (e != null) {
                                        e.printStackTrace();
                                    }else{
                                        if (data != null){
                                            gigImage.setVisibility(View.VISIBLE);
                                            Bitmap bmp= BitmapFactory.decodeByteArray(data, 0, data.length);
                                            gigImage.setImageBitmap(bmp);
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "Error: could not find post!");
                    }
                }
            });
        }

        // The answer fetch does not wait for the post fetch. Accepting needs both objects to be
        // loaded to complete all of its steps.
        if (this.existingAnswerID != null) {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("GiGAnswer");
            query.getInBackground(this.existingAnswerID, new GetCallback<ParseObject>() {
                @Override public void done(ParseObject object, ParseException e) {
                    if (e != null) {
                        e.printStackTrace();
                        return;
                    }

                    if (object != null) {
                        answerObject = object;
                        if (answerDescription != null) {
                            answerDescription.setText(answerObject.getString("answerContent"));
                        }

                        // The same pattern as the gig image: answerImage becomes visible only once
                        // its bytes have arrived, which also covers screen types whose switch case
                        // did not show it.
                        ParseFile imgFile = answerObject.getParseFile("answerImg");
                        if(imgFile != null) {
                            imgFile.getDataInBackground(new GetDataCallback() {
                                @Override
                                public void done(byte[] data, ParseException e) {
                                    if (e != null) {
                                        e.printStackTrace();
                                    }else{
                                        if (data != null){
                                            answerImage.setVisibility(View.VISIBLE);
                                            Bitmap bmp= BitmapFactory.decodeByteArray(data, 0, data.length);
                                            answerImage.setImageBitmap(bmp);
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "Error: could not find Answer!");
                    }
                }
            });
        }

        // These plain strings are stored after the fetches have been started. They are what the
        // answers button forwards, independent of the values later loaded into the views.
        this.existingTitle = existingTitle;
        this.existingDescription = existingDescription;
        this.existingNetworks = existingNetworks;

    }

    /**
     * Must be called before onCreateView, which is where the stored title is copied into gigTitle.
     */
    public void initializeFromShare(String existingTitle) {
        isFromShare = true;
        this.existingTitle = existingTitle;
    }

    /**
     * The keyboard is hidden using the title's window token. The loop then leaves only the given
     * button activated; if the button is not in barButtons, none of them stay active.
     */
    private void barButtonClicked(View button) {

        //Hide the keyboard
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(gigTitle.getWindowToken(), 0);
        bottomContent.setVisibility(View.VISIBLE);


        for (View b : barButtons) {
            if (b == button) {
                b.setActivated(true);
            } else {
                b.setActivated(false);
            }
        }
    }

    /**
     * Gives the abbreviated weekday, the full month name, a two-digit day and the year, with names
     * taken from the device locale.
     */
    private String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMMM dd, y", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Uses 12-hour time with an AM/PM marker. For example, 14:05 becomes "02:05 PM" in an English
     * locale.
     */
    private String formatTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Shows the image and its bar. The bar stays visible until the preview is tapped.
     */
    private void displayAttachedImageUri(Uri photoUri) {
        mAttachedImage.setImageURI(photoUri);
        mAttachedImageBar.setVisibility(View.VISIBLE);
    }

    /**
     * Results other than RESULT_OK are ignored for both request codes, so photoUri keeps whatever
     * it held before the activity was launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ATTACH_MEDIA_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // For a gallery pick, the URI returned by the picker is used directly as the
                // attachment.
                photoUri = data.getData();
                Log.w(TAG, "PhotoUri: " + photoUri.getPath());

                displayAttachedImageUri(photoUri);
            }
        } else if (requestCode == CAMERA_CAPTURE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The file is announced to the media scanner and then copied into MediaStore.
                    // The returned content URI replaces the file URI, so the attachment afterwards
                    // points at the MediaStore copy.
                    requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(photoUri));
                    String path = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(),
                            photoUri.getPath(), null, null);
                    photoUri = Uri.parse(path);
                    displayAttachedImageUri(photoUri);
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "FNF exception. Maybe out of storage space?");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pairs one network with its checkbox state; getSelectedNetworks keeps the networks whose flag
     * is true.
     */
    private class ComposeNetworkListItem {
        public UserNetwork userNetwork;
        public boolean isChecked;
    }

    /**
     * Holds the title, type, checkbox and picture views of one network list row.
     */
    static class ViewHolder {
        protected TextView title;
        protected TextView type;
        protected CheckBox checkBox;
        protected ImageView picture;
    }


    /**
     * Opens at the current hour and minute. The clock style follows the device's 24-hour setting.
     * If the fragment in R.id.container does not implement the listener, the cast throws
     * ClassCastException.
     */
    public static class TimePickerFragment extends DialogFragment {
        @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            return new TimePickerDialog(requireActivity(),
                    (TimePickerDialog.OnTimeSetListener) requireActivity().getSupportFragmentManager()
                            .findFragmentById(R.id.container), hour, minute,
                    DateFormat.is24HourFormat(requireActivity()));
        }
    }

    /**
     * Opens at today's date. The month from Calendar is zero-based, which is the form
     * DatePickerDialog expects. The listener is cast in the same way as in the time picker.
     */
    public static class DatePickerFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(requireActivity(),
                    (DatePickerDialog.OnDateSetListener) requireActivity().
                            getSupportFragmentManager().findFragmentById(R.id.container), year, month, day);
        }
    }

    /**
     * The picked time arrives here but is not stored or shown.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

    }

    /**
     * The picked date arrives here but is not stored or shown.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        
    }

    /**
     * The file is read from the app's private storage under the name prefix + userName, for
     * example "thumb" + "ann" gives "thumbann". Returns null when no such file exists.
     */
    private Bitmap loadProfilePicture(String userName, String prefix) {
        try {
            // Files opened this way come from the app's private storage, so only this app's own
            // saved pictures can be found.
            FileInputStream fis = requireActivity().openFileInput(prefix + userName);
            // BitmapFactory returns null when the file exists but does not hold a decodable image,
            // so callers get null in that case as well.
            return BitmapFactory.decodeStream(fis);
        } catch(FileNotFoundException fnfe) { }
        return null;
    }


}
