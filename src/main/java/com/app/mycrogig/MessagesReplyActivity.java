/*
 * Shows one received message or channel post read-only and lets the user send a reply, saved as a
 * new GiGMessage. onCreate wires the reply button, then reads the Parcelable message or channel
 * passed in the intent. A message is marked read as soon as the screen opens. On a click, the
 * handler checks the input and asks for confirmation. It then builds the reply, taking sender and
 * recipient fields from either the channel or the original message, and saves it in the
 * background. Only after a successful save does it email and push-notify the recipient and offer
 * to close the screen.
 */
package com.app.mycrogig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;

//-------------------------------------------------
// MARK:- MAIN CLASS
//-------------------------------------------------

public class MessagesReplyActivity extends AppCompatActivity {

    //-------------------------------------------------
    // MARK:- CONSTANTS
    //-------------------------------------------------

    private static final String TAG = "MessagesActivity";

    //-------------------------------------------------
    // MARK:- MEMBERS
    //-------------------------------------------------

    private View loadingLayout;
    private RelativeLayout contentLayout;
    private ParseUser user;
    private TextView titleCaption;
    private EditText messageContent;
    private TextView replyCaption;
    private EditText replyContent;
    /**
     * These are filled from the intent at the end of onCreate. When both are present, the shown
     * text comes from messageObj, but the reply goes to the channel's poster, because the click
     * handler checks channelObj first.
     */
    private ParseObject messageObj;
    private ParseObject channelObj;
    private ImageButton buttonReply;
    private int screenType = 1;

    //-------------------------------------------------
    // MARK:- CONSTRUCTORS
    //-------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_reply);
        
        loadingLayout = findViewById(R.id.loading_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        this.user = ParseUser.getCurrentUser();

        titleCaption = (TextView) findViewById(R.id.titleCaption);
        messageContent = (EditText) findViewById(R.id.messageContent);
        // The original text is shown but cannot be edited; only replyContent takes input.
        messageContent.setEnabled(false);
        replyCaption = (TextView) findViewById(R.id.replyCaption);
        replyContent = (EditText) findViewById(R.id.replyContent);
        buttonReply = (ImageButton) findViewById(R.id.buttonReply);

        // The listener is set before the intent is read. It reads messageObj and channelObj at
        // click time, so it sees the values assigned at the end of onCreate.
        buttonReply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Needs a signed-in user and at least one of messageObj or channelObj. Otherwise
                // the generic try-again dialog in the else branch is shown.
                if (replyContent.getText() != null && user != null && (messageObj != null || channelObj != null)) {

                    // The text is trimmed first, so a reply of only spaces or newlines, such as "
                    // ", counts as empty and is refused.
                    if (replyContent.getText().toString().trim().length() == 0) {
                        // Notify
                        AlertDialog alertDialog = new AlertDialog.Builder(MessagesReplyActivity.this).create();
                        alertDialog.setTitle("Error");
                        alertDialog.setMessage("Data missing.");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();

                    } else {

                        // Nothing is saved until the user presses Yes; No only closes the dialog.
                        new AlertDialog.Builder(MessagesReplyActivity.this)
                                .setMessage("Would you like to Submit your Message?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.e("PRINT", "git data" +replyContent.getText());
                                        // The reply is a GiGMessage, the class MessagesActivity
                                        // queries by toEmail, so it reaches the recipient's inbox
                                        // through that field.
                                        ParseObject pobj = new ParseObject("GiGMessage");
                                        pobj.put("gigMessage", replyContent.getText().toString());
                                        String toEmail = null, toName = null;

                                        // A channel reply goes to the channel's poster, and
                                        // ptrChannel points at the channel.
                                        if (channelObj != null) {
                                            pobj.put("fromEmail", user.getEmail());
                                            pobj.put("fromName", user.getString("fullName"));

                                            // fromImg is set only when the user has a profile
                                            // image; otherwise the field is left absent.
                                            if (user.getParseFile("profileImg") != null) {
                                                pobj.put("fromImg", user.getParseFile("profileImg"));
                                            }

                                            toEmail = channelObj.getString("postedByUsrEmail");
                                            toName = channelObj.getString("postedByUsrName");
                                            pobj.put("toEmail", toEmail);
                                            pobj.put("toName", channelObj.getString("postedByUsrName"));

                                            pobj.put("isRead", false);
                                            pobj.put("ptrUsr", user);
                                            pobj.put("ptrChannel", channelObj);
                                            // postIdUserId joins the sender's objectId and the
                                            // target's objectId with an underscore. For example,
                                            // user u1 and channel c9 give "u1_c9". postId holds
                                            // the target id alone.
                                            pobj.put("postIdUserId", user.getObjectId() + "_" + channelObj.getObjectId());
                                            pobj.put("postId", channelObj.getObjectId());

                                        } else {

                                            pobj.put("fromEmail", user.getEmail());
                                            pobj.put("fromName", user.getString("fullName"));

                                            // A message reply goes back to the original sender,
                                            // whose from fields become the reply's to fields.
                                            toEmail = messageObj.getString("fromEmail");
                                            toName = messageObj.getString("fromName");
                                            pobj.put("toEmail", toEmail);
                                            pobj.put("toName", messageObj.getString("fromName"));

                                            pobj.put("isRead", false);
                                            pobj.put("ptrUsr", user);

                                            if (messageObj != null) {

                                                // These are the pointers that MessagesActivity
                                                // fetched with include. A post takes precedence over
                                                // a channel when both are set. If neither is set,
                                                // the reply gets no postId or postIdUserId.
                                                ParseObject psobj = messageObj.getParseObject("ptrPost");
                                                ParseObject chobj = messageObj.getParseObject("ptrChannel");

                                                if (psobj != null) {
                                                    pobj.put("ptrPost", psobj);
                                                    pobj.put("postIdUserId", user.getObjectId() + "_" + psobj.getObjectId());
                                                    pobj.put("postId", psobj.getObjectId());

                                                } else if (chobj != null) {
                                                    pobj.put("ptrChannel", chobj);
                                                    pobj.put("postIdUserId", user.getObjectId() + "_" + chobj.getObjectId());
                                                    pobj.put("postId", chobj.getObjectId());
                                                }
                                            }
                                        }

                                        // Final copies, so the anonymous SaveCallback can capture
                                        // the recipient.
                                        final String toEmailFinal = toEmail;
                                        final String toNameFinal = toName;

                                        // If the save fails, its error is shown in a toast and
                                        // the screen stays open, so the user can press reply
                                        // again. The email and push notification go out only after
                                        // a successful save.
                                        pobj.saveInBackground(new SaveCallback() {

                                            @Override
                                            public void done(ParseException e) {

                                                if (e != null) {
                                                    e.printStackTrace();
                                                    Toast.makeText(MessagesReplyActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                                                } else {
                                                    Log.e(TAG, "Message Sent Successfully saved");

                                                    // The email helper takes a list of recipients, which
                                                    // here holds one address.
                                                    ArrayList<String> recipients = new ArrayList<>();
                                                    recipients.add(toEmailFinal);
                                                    ParseHelper.sendNewMessageEmail(getApplicationContext(), recipients, user.getString("fullName"), toNameFinal);
                                                    ParseHelper.sendNewMessageNotif(toEmailFinal);

                                                    // Notify

                                                    new AlertDialog.Builder(MessagesReplyActivity.this)
                                                            .setMessage("Your message sent.")

                                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                                                public void onClick(DialogInterface dialog, int which) {

                                                                    dialog.dismiss();
                                                                    // The screen closes only after the user acknowledges
                                                                    // the sent dialog.
                                                                    finish();
                                                                }
                                                            })

                                                            .setNegativeButton("", new DialogInterface.OnClickListener() {

                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            })

                                                            .create()
                                                            .show();
                                                }
                                            }
                                        });
                                    }
                                })

                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })

                                .create()
                                .show();
                    }

                } else {
                    // Notify
                    AlertDialog alertDialog = new AlertDialog.Builder(MessagesReplyActivity.this).create();
                    // Reached when the text is null, nobody is signed in, or neither a message nor
                    // a channel was passed in.
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("Please try again later.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        Intent intent = getIntent();
        // getParcelableExtra returns null for a missing extra, so either field can stay null.
        messageObj = intent.getParcelableExtra("PARSE_OBJECT_MESSAGE");
        channelObj = intent.getParcelableExtra("PARSE_OBJECT_CHANNEL");

        if (messageObj != null) {
            messageContent.setText(messageObj.getString("gigMessage"));
            // Marks the message read when the screen opens. saveEventually queues the change to be
            // stored when the network allows, without blocking here.
            messageObj.put("isRead", true);
            messageObj.saveEventually();
        }else if(channelObj!=null){
            // With no message, the channel's title is shown in place of a message body.
            messageContent.setText(channelObj.getString("title"));
        }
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
}
