/*
 * Builds the screen for creating a channel: the user enters a title and description, confirms in a
 * dialog, and the fragment saves a Parse "Channel" object. After a successful save it calls
 * ParseHelper to subscribe, email and notify moderators, then finishes the activity. Hosts that
 * call initializeWithExistingPost or initializeFromShare need to do so before the view is created,
 * because onCreateView reads parentScreenType, isExistingPost, isFromShare and channelType.
 * Gallery and camera images return through onActivityResult, go to UCrop and come back as a
 * cropped picture shown in gigImage. A nested adapter draws the user's networks, using profile
 * pictures cached in app-private files.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.parse.GetCallback;
import com.parse.ParseException;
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
 * Implements both picker listener interfaces because the nested picker dialogs find this fragment
 * through the activity's R.id.container and cast it to the listener they need.
 */
public class ComposeChannelFragment extends Fragment
        implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    public static final String TAG = "ComposeFragment";
    /**
     * These request codes serve both startActivityForResult and the permission requests;
     * onActivityResult switches on them next to UCrop.REQUEST_CROP, so a clash with that value
     * would not compile as a switch label.
     */
    private static final int ATTACH_MEDIA_CODE = 0x05;
    private static final int CAMERA_CAPTURE_CODE = 0x06;
    private TextView gigTitleCaption;
    private EditText gigTitle, gigDescription;
    private TextView gigDescriptionCaption;
    private ListView listView;
    private ImageView mAttachedImage;
    private View mAttachedImageBar;
    private View mAttachedPreview;
    /**
     * Read once in onCreate; when null, the compose button shows the "User not found" dialog
     * instead of saving.
     */
    private ParseUser user;
    private String existingPostID;
    /**
     * Set by initializeWithExistingPost; onCreateView uses it to decide whether the delete button
     * is hidden or wired to barButtonClicked.
     */
    private boolean isExistingPost = false;
    /**
     * Set by initializeFromShare; when true, onCreateView prefills the title with channelType.
     */
    private boolean isFromShare = false;
    private String[] existingNetworks;
    /**
     * Holds the parentName passed by either initializer; the save path compares it with "private"
     * to set isPrivate and to choose the moderation email suffix, so it has to be set before Yes
     * is tapped.
     */
    private String channelType;
    /**
     * Filled later by the background GiG query in initializeWithExistingPost, so it stays null
     * until that query succeeds.
     */
    ParseObject postObject;
    private View contentLayout;
    private View loadingLayout;
    private TextView dateText, timeText;
    private TextView pointsCounter;
    private View bottomContent;
    /**
     * Every bar button that barButtonClicked can activate; a button left out of this array would
     * never be deactivated when another is chosen.
     */
    private View[] barButtons;
    private View scheduleView, imagesView;
    /**
     * A value of 5 makes onCreateView hide the action buttons, the image and the points controls.
     */
    private int parentScreenType;
    /**
     * getSelectedNetworks returns null while this is unset.
     */
    private List<ComposeNetworkListItem> networkList;
    private ImageView gigImage;

    /**
     * Guards the save: the compose button sets it, the Yes handler clears it before saving, and
     * onResume resets it, so one press leads to at most one save.
     */
    private boolean isComposePressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = ParseUser.getCurrentUser();
        // Keeps the keyboard hidden when the window opens, so it appears only when the user taps a
        // text field.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any press left over from before the screen was paused, so returning to the screen
        // cannot trigger a save without a new press.
        isComposePressed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_compose_channel, container, false);

        loadingLayout = rootView.findViewById(R.id.loading_layout);
        contentLayout = rootView.findViewById(R.id.content_layout);

        bottomContent = rootView.findViewById(R.id.bottom_content);

        mAttachedImage =  rootView.findViewById(R.id.attached_image);
        mAttachedImageBar = rootView.findViewById(R.id.attached_image_bar);
        mAttachedPreview = rootView.findViewById(R.id.attached_preview);

        scheduleView = rootView.findViewById(R.id.schedule_view);
        imagesView = rootView.findViewById(R.id.picture_view);

        gigTitleCaption = rootView.findViewById(R.id.titleCaption);
        gigTitle = rootView.findViewById(R.id.chTitle);

        gigDescriptionCaption = rootView.findViewById(R.id.descriptionCaption);
        gigDescription = rootView.findViewById(R.id.chDescription);
        gigImage = rootView.findViewById(R.id.gigImage);



        listView = rootView.findViewById(R.id.network_list);

        dateText = rootView.findViewById(R.id.date_text);
        timeText = rootView.findViewById(R.id.time_text);


        View deleteBtn = rootView.findViewById(R.id.button_delete);
        View cameraBtn = rootView.findViewById(R.id.button_camera);
        View acceptBtn = rootView.findViewById(R.id.button_accept);
        View rejectBtn = rootView.findViewById(R.id.button_reject);
        View answersBtn = rootView.findViewById(R.id.button_answers);
        View answerBtn = rootView.findViewById(R.id.button_answer);
        View composeBtn = rootView.findViewById(R.id.button_submit);

        View plusBtn = rootView.findViewById(R.id.button_plus);
        View minusBtn = rootView.findViewById(R.id.button_minus);

        pointsCounter = rootView.findViewById(R.id.pointsCount);
        // The counter starts at 1, and the plus and minus handlers below keep it at 1 or higher.
        pointsCounter.setText("1");
        plusBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The counter text is parsed back on every press, so it has to hold only digits;
                // both handlers write only integers into it.
                int points = Integer.parseInt(pointsCounter.getText().toString());
                // Adds one only when the value is already at least 1; for example, 3 becomes 4.
                if (points >= 1) {
                    points = points + 1;
                    pointsCounter.setText("" + points);
                }
            }
        });

        minusBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int points = Integer.parseInt(pointsCounter.getText().toString());
                // The floor is 1: a press at 2 gives 1, and a press at 1 leaves it unchanged.
                if (points > 1) {
                    points = points - 1;
                    pointsCounter.setText("" + points);
                }
            }
        });

        // The camera, plus, minus and counter views start hidden on every screen type, not only
        // when parentScreenType is 5.
        cameraBtn.setVisibility(View.GONE);
        plusBtn.setVisibility(View.GONE);
        minusBtn.setVisibility(View.GONE);
        pointsCounter.setVisibility(View.GONE);

        // Only parentScreenType 5 reaches this branch, and that value comes from
        // initializeWithExistingPost, so that call has to come before the view is built.
        if (parentScreenType == 5) {
            deleteBtn.setVisibility(View.GONE);
            cameraBtn.setVisibility(View.GONE);
            acceptBtn.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.GONE);
            answerBtn.setVisibility(View.GONE);
            answersBtn.setVisibility(View.GONE);
            gigImage.setVisibility(View.GONE);
            plusBtn.setVisibility(View.GONE);
            minusBtn.setVisibility(View.GONE);
            pointsCounter.setVisibility(View.GONE);
        }

        View uploadButton = rootView.findViewById(R.id.upload_button);
        rootView.findViewById(R.id.camera_button);

        barButtons = new View[] {
                acceptBtn, deleteBtn, cameraBtn, rejectBtn, answersBtn, composeBtn, answerBtn
        };

        // Marks the compose button as the active bar button when the screen opens.
        composeBtn.setActivated(true);

        composeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                isComposePressed = true;

                // The null checks come first; a missing user skips the empty-field check and goes
                // straight to the "User not found" dialog in the else branch.
                if (gigTitle.getText() != null && gigDescription.getText() != null && user != null) {
                    // Trimming makes a field holding only spaces count as empty, so "   " fails
                    // the same way as "".
                    if (gigTitle.getText().toString().trim().length() == 0 || gigDescription.getText().toString().trim().length() == 0) {

                        AlertDialog ad = new AlertDialog.Builder(getContext()).create();
                        ad.setTitle("Error");
                        ad.setMessage("Data missing.");
                        ad.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ad.show();

                        return;
                    }

                    // Nothing is saved until the user confirms; "No" only dismisses the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).setMessage("Would you like to Submit your Channel?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Log.e("PRINT","Channel data"+gigTitle.getText() + " "+gigDescription.getText());


                                    // The new channel starts with zero subscribers, a post count
                                    // of 1, a rate of 5, not reported, not paused and not
                                    // archived, and it records the poster's id, name, rate and
                                    // email next to the user pointer.
                                    final ParseObject channelObject = new ParseObject("Channel");
                                    channelObject.put("title", gigTitle.getText().toString());
                                    channelObject.put("description", gigDescription.getText().toString());
                                    channelObject.put("ptrPostedBy", user);
                                    channelObject.put("postedByUser", user.getObjectId());
                                    channelObject.put("postedByUsrName", user.getString("fullName"));
                                    channelObject.put("postedByUsrRate", user.getNumber("rate"));
                                    channelObject.put("postedByUsrEmail", user.getEmail());
                                    channelObject.put("isReported", false);
                                    channelObject.put("isPaused", false);

                                    // Only the exact string "private" marks the channel private;
                                    // any other channelType value, including a different case,
                                    // saves it as public.
                                    if(channelType.equals("private")){
                                        channelObject.put("isPrivate", true);
                                    } else {
                                        channelObject.put("isPrivate", false);
                                    }
                                    channelObject.put("isArchived", false);
                                    channelObject.put("subscriber_c", 0);
                                    channelObject.put("posts_c", 1);
                                    channelObject.put("rate", 5);
                                    channelObject.put("channelPlatform",1);
                                    channelObject.put("posts_c", 1);
                                    // The flag is cleared before the background save starts, so a
                                    // repeated Yes with no new compose press does nothing.
                                    if (isComposePressed) {
                                        isComposePressed = false;
                                        channelObject.saveInBackground(new SaveCallback() {
                                            @Override
                                            public void done(ParseException e) {
                                                // A failed save shows its error in a toast, and the
                                                // screen stays open.
                                                if (e != null) {
                                                    e.printStackTrace();
                                                    Toast.makeText(gigTitle.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                                } else {

                                                    Log.e(TAG, "Channel Successfully saved");
                                                    // These follow-up calls run only after a successful
                                                    // save, because they need the objectId that the save
                                                    // assigns.
                                                    ParseHelper.subscribeChannel(channelObject);
                                                    ParseHelper.sendNewChannelEmail(getContext(), user.getEmail(), channelObject.getObjectId(), user.getString("fullName"), channelObject.getString("title"));
                                                    ParseHelper.sendModerateNewChannelPush(gigTitle.getText().toString());
                                                    // Private channels send the moderation email with an
                                                    // empty suffix; public channels add "&invite=true".
                                                    if(channelType.equals("private")){
                                                        ParseHelper.sendModerateNewChannelEmail(gigTitle.getText().toString(), channelObject, "");
                                                    } else {
                                                        ParseHelper.sendModerateNewChannelEmail(gigTitle.getText().toString(), channelObject, "&invite=true");
                                                    }
                                                    final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
                                                    alertDialog.setTitle("Success");
                                                    alertDialog.setMessage("Congratulation! your MycroGig Channel has been created.\n\n Navigate to 'My Stuff', select your Channel and add your first post.");
                                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // Dismissing the success dialog ends the whole host
                                                            // activity, not just this fragment.
                                                            requireActivity().finish();
                                                        }
                                                    });
                                                    alertDialog.show();

                                                }
                                            }
                                        });



                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                    //show dialog here
                    alertDialog.show();




                } else {
                    AlertDialog ad = new AlertDialog.Builder(getContext()).create();
                    ad.setTitle("Error");
                    ad.setMessage("User not found. Please try again later.");
                    ad.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    ad.show();
                }

            }
        });

        final TextView charCountText = (TextView) rootView.findViewById(R.id.character_count);
        TextWatcher txwGigTitle = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of 140 characters remain; 25 typed characters show 115, and 150
                // show -10 because the count is not clamped.
                int chLeft = 140 - s.length();
                charCountText.setText(String.valueOf(chLeft));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        gigTitle.addTextChangedListener(txwGigTitle);
        // In the share flow the channel type passed to initializeFromShare is used as the starting
        // title, and setting it here also updates the character count through the watcher added
        // just above.
        if (isFromShare){
            gigTitle.setText(channelType);
        }

        if (!isExistingPost) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {

                    barButtonClicked(view);
                }
            });
        }

        dateText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker dialog finds its listener on its own through the activity's
                // container, and this fragment's onDateSet is where that callback lands.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });

        timeText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                DialogFragment newFragment = new TimePickerFragment();
                newFragment.show(getFragmentManager(), "timePicker");

            }
        });



        gigTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // Tapping the title hides the bottom panel; barButtonClicked is what shows it
                // again.
                bottomContent.setVisibility(View.GONE);
            }
        });
        uploadButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                // The picked image comes back through onActivityResult under ATTACH_MEDIA_CODE,
                // which sends it on to cropping.
                startActivityForResult(photoPickerIntent, ATTACH_MEDIA_CODE);
            }
        });




        cameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(requireActivity())
                        .setMessage("Please select image source.")
                        .setPositiveButton("Camera", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The camera starts only when both camera and storage permissions
                                // are already granted; otherwise it asks for them, and the user
                                // has to tap again after granting.
                                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The photo path is kept in the photoUri field because the
                                    // camera app writes to this URI, and onActivityResult reads
                                    // the same field when the capture returns.
                                    photoUri = getCacheImagePath(System.currentTimeMillis() + ".jpg");
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                    // If no app can handle the capture intent, nothing happens and
                                    // no message is shown.
                                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                                        startActivityForResult(intent, CAMERA_CAPTURE_CODE);
                                    }

                                } else {
                                    ActivityCompat.requestPermissions(requireActivity(),
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                            CAMERA_CAPTURE_CODE);
                                }
                            }
                        })
                        .setNegativeButton("Gallery", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // The permission request reuses ATTACH_MEDIA_CODE as its code;
                                    // once it is granted, the user has to pick Gallery again to
                                    // open the picker.
                                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ATTACH_MEDIA_CODE);
                                } else {
                                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    photoPickerIntent.setType("image/*");
                                    startActivityForResult(photoPickerIntent, ATTACH_MEDIA_CODE);
                                }

                            }
                        }).create()
                        .show();

            }
        });
        mAttachedPreview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the preview removes the attached image: it clears the picture, hides its
                // bar and drops photoUri.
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

    public Uri photoUri;
    private Uri getCacheImagePath(String fileName) {
        // Captures go into a "camera" folder under the external cache directory, which mkdirs
        // creates on first use.
        File path = new File(requireActivity().getExternalCacheDir(), "camera");
        if (!path.exists()) path.mkdirs();
        File image = new File(path, fileName);
        // Returns a content URI from the FileProvider whose authority is the package name plus
        // ".provider"; that provider has to be declared with a path covering this folder, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(requireContext(), requireActivity().getPackageName() + ".provider", image);
    }

    public String getMessage() {
        return gigTitle.getText().toString();
    }

    public List<UserNetwork> getSelectedNetworks() {

        // Returns null when the network list was never set, and an empty list when it is set but
        // nothing is checked.
        if (networkList == null) return null;

        List<UserNetwork> result = new ArrayList<UserNetwork>();
        // Keeps the order of networkList and includes only checked items.
        for (ComposeNetworkListItem item : networkList) {
            if (item.isChecked)
                result.add(item.userNetwork);
        }
        return result;
    }

    /**
     * Call this before the fragment's view is created, because onCreateView reads parentScreenType
     * and isExistingPost.
     */
    public void initializeWithExistingPost(String postID, String parentName, int parentScreenType, Date existingDate, String[] networks) {

        this.parentScreenType = parentScreenType;
        if (postID != null) {
            isExistingPost = true;
            // The GiG object is fetched in the background, so postObject is assigned only after
            // this method has returned, and on failure the error is only printed.
            ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
            query.getInBackground(postID, new GetCallback<ParseObject>() {
                public void done(ParseObject object, ParseException e) {
                    if (e == null) {
                        postObject = object;
                        Log.e(TAG, "Got Parse GiG object");
                    } else {
                        // something went wrong
                        e.printStackTrace();
                    }
                }
            });

        } else {
            isExistingPost = false;
        }
        existingPostID = postID;

        channelType = parentName;
        existingNetworks = networks;
    }

    /**
     * Call this before the view is created; onCreateView copies parentName into the title field
     * when isFromShare is true.
     */
    public void initializeFromShare(String parentName){
        isFromShare = true;
        channelType = parentName;
    }

    private void barButtonClicked(View v) {



        // Hides the keyboard using the title field's window token before showing the bottom panel,
        // so the keyboard does not cover it.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(gigTitle.getWindowToken(), 0);

        bottomContent.setVisibility(View.VISIBLE);
        // Compares by reference, so exactly the clicked view becomes active; a view that is not in
        // barButtons leaves every bar button inactive.
        for (View button : barButtons) {
            if (button == v) {
                button.setActivated(true);
            } else {
                button.setActivated(false);
            }
        }

    }

    private String formatDate(Date date) {
        // Gives the short weekday, the full month name, a two-digit day and the year, in the
        // device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("E, MMMM dd, y", Locale.getDefault());
        return df.format(date);
    }

    private String formatTime(Date date) {
        // Uses a 12-hour clock with an AM/PM marker, so 14:05 becomes "02:05 PM".
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return df.format(date);
    }

    public void showLoading(boolean shouldShow) {
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
    }

    /**
     * Opens on today's date, with the listener taken from the activity's framework fragment
     * manager at R.id.container and cast to OnDateSetListener; the cast throws if that fragment
     * does not implement it.
     */
    public static class DatePickerFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(requireActivity(),  (DatePickerDialog.OnDateSetListener) requireActivity().getFragmentManager().findFragmentById(R.id.container), year, month, day);
        }
    }

    /**
     * Opens at the current hour and minute and follows the device's 24-hour setting; the listener
     * is found and cast the same way as in the date picker.
     */
    public static class TimePickerFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            return new TimePickerDialog(requireActivity(), (TimePickerDialog.OnTimeSetListener) requireActivity().getFragmentManager().findFragmentById(R.id.container), hour, minute,
                    DateFormat.is24HourFormat(requireActivity()));
        }
    }

    /**
     * Pairs one network with the checked state that getSelectedNetworks filters on.
     */
    private class ComposeNetworkListItem {
        public UserNetwork userNetwork;
        public boolean isChecked;
    }

    /**
     * Builds each row from the layout passed in and reuses the ViewHolder kept in the row's tag
     * when Android recycles a row.
     */
    public class ComposeNetworkListAdapter extends ArrayAdapter<ComposeNetworkListItem> {

        int layout;

        public ComposeNetworkListAdapter(Context context, int layout, List<ComposeNetworkListItem> objects) {
            super(context, layout, objects);
            this.layout = layout;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = requireActivity().getLayoutInflater().inflate(layout, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.picture = (ImageView) convertView.findViewById(R.id.network_picture);
                holder.title = (TextView) convertView.findViewById(R.id.network_title);
                holder.type = (TextView) convertView.findViewById(R.id.network_type);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.network_checkbox);
                convertView.setTag(holder);
                // Stores the item's checked state as a Boolean tag on the checkbox, refreshed on
                // both the new-row and recycled-row paths.
                holder.checkBox.setTag(getItem(position).isChecked);

            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.checkBox.setTag(getItem(position).isChecked);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            ComposeNetworkListItem item = getItem(position);
            UserNetwork network = item.userNetwork;
            int networkType = network.getType();

            holder.title.setText(network.getName());
            holder.type.setText(ParseConstants.getNetworkNameByCode(networkType));

            // Types 0, 4 and 5 try a cached picture and fall back to the same icon, type 1 adds
            // "@" to the name, type 3 falls back to its own icon, type 6 always shows a fixed
            // icon, and any other type, 2 included, shows no image.
            if (networkType == 0) {
                Bitmap b = loadProfilePicture(network.getId(), networkType);

                if (b != null) {
                    holder.picture.setImageBitmap(b);
                } else {
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_facebook_81x81);
                }
            } else if (networkType == 1) {
                holder.title.setText("@" + network.getName());

                Bitmap b = loadProfilePicture(network.getId(), networkType);

                if (b != null) {
                    holder.picture.setImageBitmap(b);
                } else {
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_twitter_81x81);
                }
            } else if (networkType == 4) {
                Bitmap b = loadProfilePicture(network.getId(), networkType);

                if (b != null) {
                    holder.picture.setImageBitmap(b);
                } else {
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_facebook_81x81);
                }
            } else if (networkType == 5) {
                Bitmap b = loadProfilePicture(network.getId(), networkType);

                if (b != null) {
                    holder.picture.setImageBitmap(b);
                } else {
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_facebook_81x81);
                }
            } else if (networkType == 3) {
                Bitmap b = loadProfilePicture(network.getId(), networkType);

                if (b != null) {
                    holder.picture.setImageBitmap(b);
                } else {
                    holder.picture.setImageResource(R.drawable.navdrawer_icon_linkedin_81x81);
                }
            } else if (networkType == 6) {
                holder.picture.setImageResource(R.drawable.navdrawer_icon_flickr_81x81);
            } else {
                holder.picture.setImageDrawable(null);
            }

            // Setting the checkbox on every call keeps a recycled row from showing the checked
            // state of the item it held before.
            holder.checkBox.setChecked(item.isChecked);

            return convertView;
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case ATTACH_MEDIA_CODE:

                if (resultCode == Activity.RESULT_OK){
                    // The gallery result is cropped to 16:9 and at most 800 by 450 pixels; every
                    // crop writes to the same file name in the library's cache directory, so each
                    // new crop replaces the last.
                    photoUri = data.getData();

                    Log.w(TAG, "PhotoUri: " + photoUri.getPath());
                    UCrop.Options options = new UCrop.Options();
                    UCrop.of(photoUri, Uri.fromFile(new File(FacebookSdk.getCacheDir(), "test_crop_filename.png")))
                            .withOptions(options)
                            .withAspectRatio(16, 9)
                            .withMaxResultSize(800, 450)
                            .start(requireContext(), ComposeChannelFragment.this);

                }




                break;

            case CAMERA_CAPTURE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Crops the file that the camera wrote to photoUri, so this depends on
                        // photoUri still holding the URI set when the capture started.
                        Log.w(TAG, "PhotoUri: " + photoUri.getPath());
                        UCrop.Options options = new UCrop.Options();
                        UCrop.of(photoUri, Uri.fromFile(new File(FacebookSdk.getCacheDir(), "test_crop_filename.png")))
                                .withOptions(options)
                                .withAspectRatio(16, 9)
                                .withMaxResultSize(800, 450)
                                .start(requireContext(), ComposeChannelFragment.this);

                    } catch (Exception e) {
                        Log.e(TAG, "FNF exception. Maybe out of storage space?");
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK){
                    // A successful crop is shown in gigImage and made visible; on a crop error the
                    // error is read from the intent but not shown to the user.
                    Uri output = UCrop.getOutput(data);
                    gigImage.setImageURI(output);
                    gigImage.setVisibility(View.VISIBLE);
                } else if (resultCode == UCrop.RESULT_ERROR){
                    UCrop.getError(data);
                }
                break;
        }

    }

    public Uri croppedPhotoUri;

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses to full-quality JPEG in memory, then inserts the bitmap into the media store
        // with the title "Title" and parses the location string that call returns.
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        if(requireActivity().getContentResolver() != null) {
            // Reads the DATA column from the first row of the query; when the query gives no
            // cursor, the result is an empty string.
            Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String ret = cursor.getString(idx);
                cursor.close();
                return ret;
            } else
                return "";
        } else return "";
    }

    /**
     * Turns a network type into a file-name prefix: 0, 4 and 5 give "fb", 1 gives "tw", 3 gives
     * "li", and every other type keeps the empty prefix.
     */
    private Bitmap loadProfilePicture(String id, int networkType) {
        String prefix = "";

        switch (networkType) {
            case 0:
                prefix = "fb";
                break;
            case 1:
                prefix = "tw";
                break;
            case 2:
                break;
            case 3:
                prefix = "li";
                break;
            case 4:
                prefix = "fb";
                break;
            case 5:
                prefix = "fb";
                break;
            default:
                break;
        }

        return loadProfilePicture(id, prefix);
    }

    private Bitmap loadProfilePicture(String profileId, String prefix) {
        try {
            // Opens an app-private file named prefix plus id; for example, type 1 with id "42"
            // opens "tw42". A missing file raises an IOException and returns null, so the adapter
            // falls back to an icon.
            FileInputStream fis = requireActivity().openFileInput(prefix + profileId);
            // decodeStream returns null for data it cannot decode, and the adapter treats that the
            // same as a missing file.
            Bitmap b = BitmapFactory.decodeStream(fis);
            fis.close();
            return b;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Caches the row's four views so getView does not look them up again when a row is reused.
     */
    static class ViewHolder {
        protected ImageView picture;
        protected TextView title;
        protected TextView type;
        protected CheckBox checkBox;
    }
}
