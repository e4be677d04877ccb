/*
 * Static helpers for a Parse-backed app that send email and push notices, manage channel
 * subscriptions and award points. Each templated email reads an HTML asset line by line, fills
 * placeholders with plain string replacement, and passes recipients, subject and body to the cloud
 * function sendEmailToUserEmail. Pushes go through sendNotif to sendPushToUserEmail, and moderator
 * notices reuse sendNotif and sendTextEmail with a fixed recipient. The collect methods chain
 * saves: they add points to the current user, then mark the source record, then add to
 * collected_c. Server calls run in the background and only log their outcome; the only shared
 * static state is TAG.
 */
package com.app.mycrogig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.facebook.ParseFacebookUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public member is static, so callers use the class without creating an instance.
 */
public class ParseHelper {
    /**
     * Tag for most log lines here; the referral and point-collection callbacks log under "ERROR"
     * or "REFERRAL" instead.
     */
    private static final String TAG = "ParseHelper";

    private int ____________VARS_______________;


    private void ____________HELPER_METHODS_______________() {
    }

    /**
     * Sends nothing when userEmail is null. userObjId must be non-null: it is hashed into the
     * referral link, and a null value throws inside generateMD5Hash, lands in the catch below, and
     * no email goes out.
     */
    public static void sendWelcomeToMycroGigAppEmail(Context ctx, String userEmail, String userObjId, String userFullName) {
        if (userEmail == null) {
            return;
        }
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add(userEmail);

        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        try {
            // A missing or unreadable asset throws here and drops to the final catch, so the email
            // is skipped and the caller is never told.
            InputStream is = ctx.getAssets().open("e_app_welcome.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            // readLine strips line terminators, so "\n" is put back to keep the lines apart; CRLF
            // line endings come out as LF.
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            // The subject is plain text and takes the raw name, while the HTML body gets the
            // encoded form, e.g. "Ann & Bo" becomes "Hi Ann &amp; Bo,". With a null name, the
            // whole "Hi USERNAME," greeting is removed.
            if (userFullName != null) {
                mcMap.put("custom_msg_subject", userFullName + ", Welcome to MycroGig App.");
                // String.replace is literal, not a regex, and replaces every occurrence. The
                // replaces run in sequence, so text inserted here is scanned by the later ones; a
                // name containing "deeplink1" would be rewritten too.
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(userFullName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "Welcome to MycroGig App.");
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            String emailLinkText = "Your friends are on MycroGig App.";
            String emailShareUrl = "You have been referred to MycroGig App. Please use this link to SignUp! \n\n";
            String discountText = "10";
            // Only spaces are escaped, e.g. "Your friends are" becomes "Your%20friends%20are"; all
            // other characters, including the "\n\n" in the share text, stay as they are.
            emailLinkText = emailLinkText.replace(" ", "%20");
            emailShareUrl = emailShareUrl.replace(" ", "%20");
            emailHtml = emailHtml.replace("referral_share_email_subject", emailLinkText);
            emailHtml = emailHtml.replace("referral_share_email_body", emailShareUrl);

            // The link ends in the 32-character lowercase hex MD5 of the user's object id.
            // collectPointsFromReferrals rebuilds the same hash to find Referral records, so both
            // sides must hash the same string.
            String directLinkTxt = "https://links.example/refer%3Fh%3D" + generateMD5Hash(userObjId);
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);
            // Fills the referral_bonus1 placeholder with the literal "10" from discountText.
            emailHtml = emailHtml.replace("referral_bonus1", discountText);

            mcMap.put("custom_msg_body", emailHtml);
            // Runs asynchronously and the method returns at once. The callback only logs, and both
            // outcomes are logged at error level.
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            // Catches template-loading and string-building failures only; a server-side email
            // failure is reported in the callback above, not here.
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * Same read, fill and send pipeline as the welcome email, using the channel-welcome template.
     * The channel title goes raw into the subject and HTML-encoded into the body; channelId is
     * appended to the link as given.
     */
    public static void sendNewChannelEmail(Context ctx, String userEmail, String channelId, String userFullName, String channelTitle) {
        if (userEmail == null) {
            return;
        }
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add(userEmail);

        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        try {
            InputStream is = ctx.getAssets().open("e_channel_welcome.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            if (userFullName != null) {
                // A null channelTitle is concatenated as the text "null" by Java string
                // concatenation.
                mcMap.put("custom_msg_subject", userFullName + ", Congratulations on your MycroGig Channel - " + channelTitle);
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(userFullName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "Congratulations on your MycroGig Channel - " + channelTitle);
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            // The id is appended unencoded, so it must already be valid URL text.
            String directLinkTxt = "https://links.example/cdp?id=" + channelId;
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);
            // This runs after the deeplink1 replacement, so a placeholder string inside the
            // inserted link would not be affected by it.
            emailHtml = emailHtml.replace("channelname1", TextUtils.htmlEncode(channelTitle));

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * Sends one message to the whole recipient list in a single cloud call. There is no null check
     * on userEmails, so a null list is passed to the server as is.
     */
    public static void emailChannelSubscribers(Context ctx, ArrayList<String> userEmails, String channelId, String channelTitle) {
        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", userEmails);
        try {
            InputStream is = ctx.getAssets().open("e_channel_have_post.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            mcMap.put("custom_msg_subject", "MycroGig added to Channel - " + channelTitle);
            // The greeting is always removed, because one body is shared by every recipient.
            emailHtml = emailHtml.replace("Hi USERNAME,", "");
            String directLinkTxt = "https://links.example/cdp?id=" + channelId;
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);
            emailHtml = emailHtml.replace("channelname1", TextUtils.htmlEncode(channelTitle));

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * Unlike the welcome emails, there is no null guard on inviteeEmail; a null address is placed
     * in the recipient list unchanged.
     */
    public static void sendChannelInviteEmail(Context ctx, String inviteeEmail, ParseObject channelObj, ParseUser inviterUsrObj) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add(inviteeEmail);

        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        try {
            InputStream is = ctx.getAssets().open("e_channel_invite.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            // getString yields null when the field is missing or is not a string. The check below
            // also treats an empty name as absent.
            String inviterUsrName = inviterUsrObj.getString("fullName");
            if (inviterUsrName != null && inviterUsrName.length() > 0) {
                mcMap.put("custom_msg_subject", inviterUsrName + ", invites you to MycroGig Channel -" + channelObj.getString("title"));
                // Reuses the greeting placeholder to name the inviter, e.g. "from Ann," in place
                // of "Hi USERNAME,".
                emailHtml = emailHtml.replace("Hi USERNAME,", "from " + TextUtils.htmlEncode(inviterUsrName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "Invitation to MycroGig Channel -" + channelObj.getString("title"));
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            // "&invite=true" is added after the channel id so the link differs from the plain
            // channel link used by the subscribe emails.
            String directLinkTxt = "https://links.example/cdp?id=" + channelObj.getObjectId() + "&invite=true";
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);
            emailHtml = emailHtml.replace("channelname1", TextUtils.htmlEncode(channelObj.getString("title")));

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * The caller supplies the recipient list. senderName appears only in the subject, and
     * recipientName only chooses and fills the greeting.
     */
    public static void sendNewMessageEmail(Context ctx, ArrayList<String> arrayTo, String senderName, String recipientName) {
        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        try {
            InputStream is = ctx.getAssets().open("e_message_received.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            if (recipientName != null) {
                mcMap.put("custom_msg_subject", recipientName + ", You have a message from " + senderName);
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(recipientName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "You have a message from " + senderName);
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            // A fixed link with no per-message data, so every message email points to the same
            // place.
            String directLinkTxt = "https://links.example/promo%3Fw%3D1%26c%3D100";
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * Thin wrapper: fixed push text to one email-identified user through sendNotif.
     */
    public static void sendNewMessageNotif(String emailTo) {
        sendNotif(emailTo, "You have a new message.");
    }

    public static void sendNewAnswerNotif(String emailTo) {
        sendNotif(emailTo, "Your MycroGig has been answered.");
    }

    /**
     * The recipient is the gig's poster, read from postedByUsrEmail. The answerer's fullName
     * appears only in the subject, and a missing name shows as "null" there.
     */
    public static void sendNewAnswerEmail(Context ctx, ParseObject gigObj, ParseUser answerUsrObj) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add(gigObj.getString("postedByUsrEmail"));

        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        // Read before the try block, so the greeting choice below depends only on this field of
        // the gig.
        String gigUsrName = gigObj.getString("postedByUsrName");
        try {
            InputStream is = ctx.getAssets().open("e_gig_received_answer.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            if (gigUsrName != null) {
                mcMap.put("custom_msg_subject", gigUsrName + ", You have an Answer from " + answerUsrObj.getString("fullName"));
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(gigUsrName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "You have an Answer from " + answerUsrObj.getString("fullName"));
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            String directLinkTxt = "https://links.example/promo%3Fw%3D1%26c%3D100";
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * Fixed push text for the answer's author; the caller passes that author's email.
     */
    public static void sendAnswerAcceptedNotif(String emailTo) {
        sendNotif(emailTo, "Your Answer has been accepted.");
    }

    /**
     * gigObj and usrObj are not read; recipient and greeting both come from answerObj's
     * postedByUsrEmail and postedByUsrName.
     */
    public static void sendAnswerAcceptedEmail(Context ctx, ParseObject gigObj, ParseObject answerObj, ParseUser usrObj) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add(answerObj.getString("postedByUsrEmail"));

        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        String answerUsrName = answerObj.getString("postedByUsrName");
        try {
            InputStream is = ctx.getAssets().open("e_gig_answer_accepted.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            if (answerUsrName != null) {
                mcMap.put("custom_msg_subject", answerUsrName + ", Your Answer has been accepted.");
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(answerUsrName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "Your Answer has been accepted.");
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            // This link is written with literal "?" and "&", unlike the percent-encoded link in
            // the message and answer emails.
            String directLinkTxt = "https://links.example/promo?w=1&c=100";
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * The recipients are given by the caller, but the greeting always names the answer's poster,
     * so every recipient gets "Hi <that name>,".
     */
    public static void sendAnswerRejectedEmail(Context ctx, ArrayList<String> arrayTo, ParseObject answerObj) {
        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        String answerUsrName = answerObj.getString("postedByUsrName");
        try {
            InputStream is = ctx.getAssets().open("e_gig_answer_rejected.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            if (answerUsrName != null) {
                mcMap.put("custom_msg_subject", answerUsrName + ", Your Answer has been rejected.");
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(answerUsrName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "Your Answer has been rejected.");
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            String directLinkTxt = "https://links.example/promo?w=1&c=100";
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * Fixed push text for a rejected answer; the caller chooses the recipient.
     */
    public static void sendAnswerRejectedNotif(String emailTo) {
        sendNotif(emailTo, "Your Answer has been rejected.");
    }

    /**
     * The push goes to the channel owner, identified by the channel's postedByUsrEmail.
     */
    public static void sendChannelSubscribedNotif(ParseObject channelObj) {
        sendNotif(channelObj.getString("postedByUsrEmail"), "Your channel has a new subscriber.");
    }

    /**
     * Tells the channel owner about a new subscriber. The title goes raw into the subject and
     * encoded into the body, and the channel's object id forms the link.
     */
    public static void sendChannelSubscribedEmail(Context ctx, ParseObject channelObj, String subscriberName) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add(channelObj.getString("postedByUsrEmail"));

        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        String ownerUsrName = channelObj.getString("postedByUsrName");
        try {
            InputStream is = ctx.getAssets().open("e_channel_subscribe.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            if (ownerUsrName != null) {
                // Example subject: owner "Ann", title "Chess", subscriber "Bo" gives "Ann, Your
                // channel Chess has a new subscriber - Bo".
                mcMap.put("custom_msg_subject", ownerUsrName + ", Your channel " + channelObj.getString("title") + " has a new subscriber - " + subscriberName);
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(ownerUsrName) + ",");
            } else {
                mcMap.put("custom_msg_subject", "Your channel " + channelObj.getString("title") + " has a new subscriber - " + subscriberName);
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            String directLinkTxt = "https://links.example/cdp?id=" + channelObj.getObjectId();
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);
            emailHtml = emailHtml.replace("channelname1", TextUtils.htmlEncode(channelObj.getString("title")));

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }

    /**
     * Push to the channel owner when a subscription is removed.
     */
    public static void sendChannelUnSubscribedNotif(ParseObject channelObj) {
        sendNotif(channelObj.getString("postedByUsrEmail"), "A subscriber left your channel.");
    }

    /**
     * Mirror of sendChannelSubscribedEmail with the unsubscribe template and subject; the link and
     * channel-name fill are the same.
     */
    public static void sendChannelUnSubscribedEmail(Context ctx, ParseObject channelObj, String subscriberName) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add(channelObj.getString("postedByUsrEmail"));

        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", arrayTo);
        String ownerUsrName = channelObj.getString("postedByUsrName");
        try {
            InputStream is = ctx.getAssets().open("e_channel_unsubscribe.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append("\n");
            }
            reader.close();

            String emailHtml = out.toString();
            if (ownerUsrName != null) {
                mcMap.put("custom_msg_subject", ownerUsrName + ", " + subscriberName + "  left your channel - " + channelObj.getString("title"));
                emailHtml = emailHtml.replace("Hi USERNAME,", "Hi " + TextUtils.htmlEncode(ownerUsrName) + ",");
            } else {
                mcMap.put("custom_msg_subject", subscriberName + "  left your channel - " + channelObj.getString("title"));
                emailHtml = emailHtml.replace("Hi USERNAME,", "");
            }
            String directLinkTxt = "https://links.example/cdp?id=" + channelObj.getObjectId();
            emailHtml = emailHtml.replace("deeplink1", directLinkTxt);
            emailHtml = emailHtml.replace("channelname1", TextUtils.htmlEncode(channelObj.getString("title")));

            mcMap.put("custom_msg_body", emailHtml);
            ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void done(Map<String, Object> object, ParseException e) {
                    if (e == null) {
                        Log.e(TAG, "Email Success");
                    } else {
                        Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, "HTML Load error", ex);
        }
    }


    /**
     * Logs a long message as consecutive error entries of at most 1000 characters each. A null
     * message throws at the length call.
     */
    public static class LongLog {
        public static void e(String tag, String message) {
            // The bound is inclusive, so a 2500-character message gives i = 0, 1, 2 and the pieces
            // 0-1000, 1000-2000, 2000-2500. An exact multiple such as 2000 also runs i = 2 and
            // logs an empty final entry.
            for (int i = 0; i <= message.length() / 1000; i++) {
                int start = i * 1000;
                int end = (i + 1) * 1000;
                // Clamps the last piece to the string's end so substring never goes past it.
                end = end > message.length() ? message.length() : end;
                Log.e(tag, message.substring(start, end));
            }
        }
    }

    private void ____________MODERATE_NOTIF_METHODS_______________() {
    }

    private void ____________NOTIF_METHODS_______________() {
    }

    /**
     * Sends a push through the cloud function sendPushToUserEmail. The target is given by email
     * under "usr" and the text under "custom_msg"; the call is asynchronous, and failures are only
     * logged.
     */
    public static void sendNotif(String emailTo, String customMsg) {
        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("usr", emailTo);
        mcMap.put("custom_msg", customMsg);
        ParseCloud.callFunctionInBackground("sendPushToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
            @Override
            public void done(Map<String, Object> map, ParseException e) {
                if (e == null) {
                    Log.e(TAG, "Push Success");
                } else {
                    Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Sends an email without a template: the subject and body are passed through unchanged, with
     * the same sender and keys as the templated emails. The moderator methods below all go through
     * here.
     */
    public static void sendTextEmail(ArrayList<String> emailTo, String customSubject, String customBody) {
        HashMap<String, Object> mcMap = new HashMap<>();
        mcMap.put("from_usr_email", "MycroGig App <hello@app.example>");
        mcMap.put("to_usr_emails", emailTo);
        mcMap.put("custom_msg_subject", customSubject);
        mcMap.put("custom_msg_body", customBody);
        ParseCloud.callFunctionInBackground("sendEmailToUserEmail", mcMap, new FunctionCallback<Map<String, Object>>() {
            @Override
            public void done(Map<String, Object> object, ParseException e) {
                if (e == null) {
                    Log.e(TAG, "Email Success");
                } else {
                    Log.e(TAG, "Email Error:" + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Moderator push for a new gig; it uses the same text as sendModerateNewChannelPostNotif.
     */
    public static void sendModerateNewGigNotif(String gigNameTxt) {
        sendNotif("moderator@mail.example", "Channel Gig added - " + gigNameTxt);
    }

    /**
     * The body holds the tag line, a newline, and a link ending in the gig's object id; gigNameTxt
     * appears only in the subject.
     */
    public static void sendModerateNewGigEmail(String gigNameTxt, ParseObject gigObj) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add("moderator@mail.example");
        sendTextEmail(arrayTo, "[Moderate-Droid] MycroGig added -  " + gigNameTxt, "[Moderate-Droid] MycroGig added -  " + "\n" + "https://links.example/gdp?id=" + gigObj.getObjectId());
    }

    /**
     * Moderator push for a new channel, sent to the fixed moderator recipient.
     */
    public static void sendModerateNewChannelPush(String channelNameTxt) {
        sendNotif("moderator@mail.example", "Channel added - " + channelNameTxt);
    }

    /**
     * addendumTxt is appended straight after the object id with no separator, so any spacing or
     * newline must be part of it.
     */
    public static void sendModerateNewChannelEmail(String channelNameTxt, ParseObject channelObj, String addendumTxt) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add("moderator@mail.example");
        sendTextEmail(arrayTo, "[Moderate-Droid] Channel added -  " + channelNameTxt, "[Moderate-Droid] Channel added -  " + "\n" + "https://links.example/cdp?id=" + channelObj.getObjectId() + addendumTxt);
    }

    /**
     * Same push text as sendModerateNewGigNotif, so the moderator cannot tell the two cases apart
     * from the push alone.
     */
    public static void sendModerateNewChannelPostNotif(String gigNameTxt) {
        sendNotif("moderator@mail.example", "Channel Gig added - " + gigNameTxt);
    }

    /**
     * Like sendModerateNewGigEmail, but with "Channel Gig" in the subject and body tag.
     */
    public static void sendModerateNewChannelPostEmail(String gigNameTxt, ParseObject gigObj) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add("moderator@mail.example");
        sendTextEmail(arrayTo, "[Moderate-Droid] Channel Gig added -  " + gigNameTxt, "[Moderate-Droid] Channel Gig added -  " + "\n" + "https://links.example/gdp?id=" + gigObj.getObjectId());
    }

    /**
     * Moderator push after a channel edit; the text carries the "[Droid]" tag.
     */
    public static void sendModerateChannelEditNotif(String channelNameTxt) {
        sendNotif("moderator@mail.example", "[Droid] Channel Edit complete - " + channelNameTxt);
    }

    /**
     * The subject and body both start with "[Moderate-Droid] [Droid]", followed by a link ending
     * in the channel's object id.
     */
    public static void sendModerateChannelEditEmail(String channelNameTxt, ParseObject channelObj) {
        ArrayList<String> arrayTo = new ArrayList<>();
        arrayTo.add("moderator@mail.example");
        sendTextEmail(arrayTo, "[Moderate-Droid] [Droid] Channel Edit complete -  " + channelNameTxt, "[Moderate-Droid] [Droid] Channel Edit complete -  " + "\n" + "https://links.example/cdp?id=" + channelObj.getObjectId());
    }


    /**
     * Marks the object archived by setting isArchived instead of deleting it, and ignores null.
     * The flag is set on the local object before the save, so it stays set locally even if the
     * save fails.
     */
    public static void archiveParseObject(final ParseObject parseObject) {
        if (parseObject != null) {
            parseObject.put("isArchived", true);
            parseObject.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e != null) {
                                e.printStackTrace();
                            } else {
                                Log.e(TAG, "Parse Object Archived successfully.");
                            }
                        }
                    }
            );
        }
    }

    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri =
                        Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Opens a chooser for a prefilled support email. setPackage limits the intent to one mail
     * app's package, and EXTRA_EMAIL takes an array, so the single address is wrapped in one.
     */
    public static void sendSocialMediaRequest(Context ctx) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Please provide social media access to my accounts given below.");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Accounts listed below: ");
        emailIntent.setType("text/html");
        emailIntent.setPackage("com.google.android.gm");
        ctx.startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * True only when the object, the current user and that user's email are all non-null, and the
     * email equals the object's postedByUsrEmail exactly (case-sensitive).
     */
    public static boolean isMeAuthor(ParseObject parseObjectToCheck) {
        return parseObjectToCheck != null && ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getEmail() != null && ParseUser.getCurrentUser().getEmail().equals(parseObjectToCheck.getString("postedByUsrEmail"));
    }


    /**
     * Creates a Subscription for the current user, who must be signed in because it is
     * dereferenced without a check. It is verified at once for the channel's own author or a
     * public channel; a private channel by someone else starts unverified.
     */
    public static void subscribeChannel(final ParseObject chObj) {
        final ParseUser curParseUser = ParseUser.getCurrentUser();
        final ParseObject subscribeObj = new ParseObject("Subscription");
        if (isMeAuthor(chObj)) {
            subscribeObj.put("isVerified", true);
        } else {
            if (chObj.getBoolean("isPrivate")) {
                subscribeObj.put("isVerified", false);
            } else {
                subscribeObj.put("isVerified", true);
            }

        }
        // Both a pointer and the plain id are stored. unsubscribeChannel finds records by
        // channelID and fromUserEmail, so those two fields must stay filled.
        subscribeObj.put("ptrChannel", chObj);
        subscribeObj.put("channelID", chObj.getObjectId());
        subscribeObj.put("fromUserEmail", curParseUser.getEmail());
        subscribeObj.put("fromName", curParseUser.getString("fullName"));
        //Add user profile
        subscribeObj.getRelation("relToUser").add(curParseUser);

        // The subscriber count is incremented only after the subscription saves; on failure the
        // stack trace is printed and the count is untouched.
        subscribeObj.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e != null) {
                            e.printStackTrace();
                        } else {
                            Log.e(TAG, "Public Channel Successfully subscribed by self.");
                            // increment sends a relative change rather than a fixed value, and
                            // saveEventually queues it, so it is retried when the device is
                            // offline.
                            chObj.increment("subscriber_c", 1);
                            chObj.saveEventually();
                        }
                    }
                }
        );

    }

    /**
     * Deletes the current user's subscriptions to the channel. When no user is signed in, the
     * email filter is not added, so the query matches every subscription to that channel.
     */
    public static void unsubscribeChannel(final ParseObject chObj) {
        ParseUser curParseUser = ParseUser.getCurrentUser();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Subscription");
        if (curParseUser != null) {
            query.whereEqualTo("fromUserEmail", curParseUser.getEmail());
        }
        query.whereEqualTo("channelID", chObj.getObjectId());
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e != null) {
                    Log.e(TAG, "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                } else {
                    // Each match is deleted and decrements subscriber_c by 1, so two duplicate
                    // records for one user lower the count by 2. Both changes are queued with the
                    // eventually variants.
                    for (int i = 0; i < list.size(); i++) {
                        Log.d(TAG, "PostList size: " + list.size());
                        ParseObject subsObj = list.get(i);
                        subsObj.deleteEventually();
                        chObj.increment("subscriber_c", -1);
                        chObj.saveEventually();
                    }
                }
            }
        });
    }

    /**
     * Turns an epoch-millisecond timestamp into a short age label. It returns "" when the
     * timestamp is now or in the future, because the comparison is strict.
     */
    public static String getDisplayableTime(long delta) {
        long difference = 0;
        Long mDate = System.currentTimeMillis();

        if (mDate > delta) {
            difference = mDate - delta;

        } else {
            return "";
        }
        final long seconds = difference / 1000;
        final long minutes = seconds / 60;
        final long hours = minutes / 60;
        final long days = hours / 24;
        // A month is counted as 31 days and a year as 365, e.g. 100 days gives 100 / 31 = 3, so
        // "3mo".
        final long month = days / 31;
        final long year = days / 365;

        // Sample outputs: 30 s gives "30s"; 90 s gives "1min"; 600 s gives "10min"; 60 min gives
        // "1h"; 5 h gives "5h"; 30 h gives "1d"; 10 days gives "10d".
        if (seconds < 0) {
            return "1s";
        } else if (seconds < 60) {
            return seconds == 1 ? "1s" : seconds + "s";
        } else if (seconds < 120) {
            return "1min";
        } else if (seconds < 45 * 60) {
            return minutes + "min";
        } else if (seconds < 90 * 60) {
            return "1h";
        } else if (seconds < 24 * 60 * 60) {
            return hours + "h";
        } else if (seconds < 48 * 60 * 60) {
            return "1d";
        } else if (seconds < 30 * 24 * 60 * 60) {
            return days + "d";
        } else if (seconds < 360 * 24 * 60 * 60) {
            // At 30 days month is 30 / 31 = 0, so "1mo" is forced. The branch runs until 360 days,
            // when the year label takes over, e.g. 400 days gives year 1, so "1yr".
            return month <= 1 ? "1mo" : month + "mo";
        } else {
            return year <= 1 ? "1yr" : year + "yr";
        }
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, always
     * 32 characters. It returns "" only when MD5 is unavailable, and null input throws.
     */
    public static String generateMD5Hash(String strUsrObjId) {

        String retval = "";

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(strUsrObjId.getBytes());

            byte[] bytes = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF turns the signed byte into 0 to 255, e.g. byte -1 becomes
                // "ff". Single digits are left-padded, e.g. 10 becomes "a" and then "0a".
                String s = Integer.toHexString(b & 0xFF);
                while (s.length() < 2)
                    s = "0" + s;
                sb.append(s);
            }
            retval = sb.toString();
        } catch (NoSuchAlgorithmException e1) {

            e1.printStackTrace();
        }

        return retval;

    }

    /**
     * Stores an uncollected Referral worth 10 points with promoType 1 under the given hash. An
     * empty hash stores nothing, and a null hash throws at length().
     */
    public static void saveReferralBonusForCollection(final Context ctx, String hashUsr) {
        if (hashUsr.length() > 0) {

            final ParseObject referralObj = new ParseObject("Referral");
            referralObj.put("usrHash", hashUsr);
            referralObj.put("isCollected", false);
            referralObj.put("pointsCount", 10);
            referralObj.put("promoType", 1);
            referralObj.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e != null) {
                                e.printStackTrace();
                            } else {
                                Log.e(TAG, "Referral Reward Successfully saved");
                                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
                                SharedPreferences.Editor editor = sp.edit();
                                // The referral_hash preference is removed only after the server
                                // accepts the record, so a failed save leaves it in place for
                                // another try; commit writes synchronously.
                                editor.remove("referral_hash");
                                editor.commit();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Awards the current user the points of every uncollected Referral whose usrHash matches the
     * MD5 of their object id. Users linked through Facebook return at once, and a signed-in user
     * is required.
     */
    public static void collectPointsFromReferrals() {
        final ParseUser curParseUser = ParseUser.getCurrentUser();
        if (ParseFacebookUtils.isLinked(curParseUser)) {
            //User is Facebook Signed Up
            return;
        }


        //Creating referral hash from users objectId
        String strUsrObjId = curParseUser.getObjectId();
        // Must match the hash used in the welcome email's referral link, or no Referral records
        // are found.
        final String strFinalReferralCode = generateMD5Hash(strUsrObjId);


        // Only uncollected records are fetched, so a record already marked isCollected is not paid
        // twice by this query.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Referral");
        if (curParseUser != null) {
            query.whereEqualTo("usrHash", strFinalReferralCode);
        }
        query.whereEqualTo("isCollected", false);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e != null) {
                    Log.e("ERROR", "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        final ParseObject referralObj = list.get(i);
                        final int pointsCount = referralObj.getInt("pointsCount");
                        // The check reads the local counter, which already includes increments
                        // made earlier in this loop; e.g. starting at 100, one more referral is
                        // applied (100 is not > 100), making 101, and the next stops. return ends
                        // the whole loop, not just this item.
                        if (curParseUser.getInt("referral_c") > 100) {
                            Log.e("REFERRAL", "Too many referrals. Limit exceeded.");
                            return;
                        }
                        // The steps run in order: save the user's points, then mark the referral
                        // collected, then add to collected_c. If the second save fails, the points
                        // stay added while the record remains uncollected.
                        curParseUser.increment("referral_c", 1);
                        curParseUser.increment("points_c", pointsCount);
                        // One background save starts per list item on the same user object, and
                        // they are not waited for between iterations.
                        curParseUser.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException saveUsrException) {
                                if (saveUsrException != null) {
                                    saveUsrException.printStackTrace();
                                } else {
                                    Log.e("REFERRAL", "Referral Reward applied");
                                    referralObj.put("isCollected", true);
                                    referralObj.saveInBackground(new SaveCallback() {
                                        @Override
                                        public void done(ParseException saveRefException) {
                                            if (saveRefException != null) {
                                                saveRefException.printStackTrace();
                                            } else {
                                                Log.e("REFERRAL", "Referral Marked Collected");
                                                // collected_c only grows after the referral is
                                                // marked, so it counts points whose source record
                                                // was confirmed collected.
                                                curParseUser.increment("collected_c", pointsCount);
                                                curParseUser.saveEventually();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Gives 10 points for each of the user's gigs flagged isReadyForCollection, then clears the
     * flag and adds 10 to collected_c. The email filter is added only when a user is signed in.
     */
    public static void collectPointsFromGigs() {
        final ParseUser curParseUser = ParseUser.getCurrentUser();
        final ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
        if (curParseUser != null) {
            query.whereEqualTo("postedByUsrEmail", curParseUser.getEmail());
        }
        query.whereEqualTo("isReadyForCollection", true);

        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e != null) {
                    Log.e("ERROR", "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        Log.d("ERROR", "PostList size: " + list.size());
                        final ParseObject mngPostObj = list.get(i);
                        // Rechecks the flag on each returned object and skips any that is no
                        // longer set.
                        if (!mngPostObj.getBoolean("isReadyForCollection")) {
                            continue;
                        }

                        // A fixed 10 points per gig; the gig's own point fields are not read.
                        curParseUser.increment("points_c", 10);
                        curParseUser.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e != null) {
                                    e.printStackTrace();
                                } else {
                                    // The flag is cleared only after the user's points save, so a
                                    // failed user save leaves the gig collectable on a later run.
                                    mngPostObj.put("isReadyForCollection", false);
                                    mngPostObj.saveInBackground(new SaveCallback() {
                                        @Override
                                        public void done(ParseException e) {
                                            if (e != null) {
                                                e.printStackTrace();
                                            } else {
                                                curParseUser.increment("collected_c", 10);
                                                curParseUser.saveEventually();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Pays out accepted answers only. Answers that are ready but not accepted are left untouched
     * and stay ready, so they are fetched again on later calls.
     */
    public static void collectPointsFromAnswers() {
        final ParseUser curParseUser = ParseUser.getCurrentUser();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("GiGAnswer");
        if (curParseUser != null) {
            query.whereEqualTo("postedByUsrEmail", curParseUser.getEmail());
        }
        query.whereEqualTo("isReadyForCollection", true);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e != null) {
                    Log.e("ERROR", "ERROR: " + e.getLocalizedMessage());
                    e.printStackTrace();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        Log.d("ERROR", "PostList size: " + list.size());
                        final ParseObject answerObj = list.get(i);
                        // getBoolean yields false for a missing field, so both flags must be set
                        // to true for a payout.
                        boolean isAccepted = answerObj.getBoolean("isAccepted");
                        boolean isReadyForCollection = answerObj.getBoolean("isReadyForCollection");
                        if (isAccepted && isReadyForCollection) {
                            // The points come from pointsToBeRx on the answer; getInt yields 0
                            // when the field is missing, and then nothing is added.
                            final int pointsCount = answerObj.getInt("pointsToBeRx");
                            curParseUser.increment("points_c", pointsCount);
                            curParseUser.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(ParseException e) {
                                    if (e != null) {
                                        e.printStackTrace();
                                    } else {
                                        // Cleared only after the user's points save succeeds, the
                                        // same ordering as in the gig and referral collectors.
                                        answerObj.put("isReadyForCollection", false);
                                        answerObj.saveInBackground(new SaveCallback() {
                                            @Override
                                            public void done(ParseException e) {
                                                if (e != null) {
                                                    e.printStackTrace();
                                                } else {
                                                    curParseUser.increment("collected_c", pointsCount);
                                                    curParseUser.saveEventually();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }

                    }
                }
            }
        });
    }


}
