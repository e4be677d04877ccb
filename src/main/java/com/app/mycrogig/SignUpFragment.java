/*
 * Shows a sign-up form, checks it locally, then creates a Parse user account in the background and
 * reports success to the host activity. onAttach takes the host as the OnSignUpListener, and
 * onCreateView wires the submit button and the second password's editor action to attemptSignup.
 * attemptSignup validates the fields, swaps the form for a loading view through showLoading and
 * signs the user up. The callback either finishes the account (referral bonus, welcome email,
 * installation owner, then onSignUp) or restores the form with the error.
 */
package com.app.mycrogig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

public class SignUpFragment extends Fragment {

    /**
     * The host activity implements this; onSignUp receives the email, which is also the new
     * account's username.
     */
    public interface OnSignUpListener {
        void onSignUp(String username);
    }

    private EditText mEmailEdit;
    private EditText mNameEdit;
    private EditText mPasswordEdit;
    private EditText mPasswordEdit2;
    private View mLoadingLayout;
    private View mContentLayout;
    /**
     * Set in onAttach only when the attaching context is an Activity; the sign-up callback calls
     * it on success.
     */
    private OnSignUpListener mCallback;

    private static final String TAG = "SignUpFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // This makes sure that the container activity has implemented
            // the callback interface. If not, it throws an exception
            Activity activity = (Activity) context;

            try {
                mCallback = (OnSignUpListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (container == null) {
            // With no container no view is built, so the EditText and layout fields stay unset and
            // attemptSignup cannot run.
            return null;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        mContentLayout = view.findViewById(R.id.content_layout);
        mLoadingLayout = view.findViewById(R.id.loading_layout);

        View submit = view.findViewById(R.id.button_submit);

        mEmailEdit = (EditText) view.findViewById(R.id.edit_email);
        mNameEdit = (EditText) view.findViewById(R.id.edit_name);
        mPasswordEdit = (EditText) view.findViewById(R.id.edit_password);
        mPasswordEdit2 = (EditText) view.findViewById(R.id.edit_password2);

        mPasswordEdit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Matches either the custom IME action declared on the field (R.id.signup) or
                // IME_NULL, sent when Enter is pressed on a hardware keyboard; returning true
                // consumes the event.
                if (id == R.id.signup || id == EditorInfo.IME_NULL) {
                    attemptSignup();
                    return true;
                }

                return false;
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                attemptSignup();
            }
        });


        return view;
    }

    /**
     * Swaps between the form and the spinner; INVISIBLE rather than GONE keeps both layouts' space
     * reserved so the screen does not jump.
     */
    private void showLoading(boolean shouldShow) {
        if (shouldShow) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mLoadingLayout.setVisibility(View.INVISIBLE);
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void attemptSignup() {
        // Reset errors.
        mEmailEdit.setError(null);
        mNameEdit.setError(null);
        mPasswordEdit.setError(null);
        mPasswordEdit2.setError(null);

        // Store values at the time of the signup attempt.
        final String email = mEmailEdit.getText().toString();
        final String name = mNameEdit.getText().toString();
        final String password = mPasswordEdit.getText().toString();
        final String password2 = mPasswordEdit2.getText().toString();

        // Every failing check sets its error text, but later checks overwrite focusView, so email
        // and name errors win focus over password errors: a 3-character password with an empty
        // email marks both fields and focuses email.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (!isPasswordValid(password)) {
            mPasswordEdit.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordEdit;
            cancel = true;
        } else if (!password.equals(password2)) {
            mPasswordEdit2.setError(getString(R.string.error_unmatched_passwords));
            focusView = mPasswordEdit2;
            cancel = true;
        }

        // Check for required fields and a valid email address.
        if (TextUtils.isEmpty(email)) {
            mEmailEdit.setError(getString(R.string.error_field_required));
            focusView = mEmailEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(name)) {
            mNameEdit.setError(getString(R.string.error_field_required));
            focusView = mNameEdit;
            cancel = true;
        } else if (!isEmailValid(email)) {
            mEmailEdit.setError(getString(R.string.error_invalid_email));
            focusView = mEmailEdit;
            cancel = true;
        }

        // cancel and focusView are always set together, so focusView is non-null here.
        if (cancel) {
            // There was an error; don't attempt signup and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {

            // Only the failure branch hides the loading view again; on success it stays until the
            // host reacts to onSignUp.
            showLoading(true);

            // Create the user
            ParseUser user = new ParseUser();

            user.put("fullName", name);
            user.put("email", email);
            String[] nm = email.split("@");
            user.put("handle", nm[0]);
            // New accounts start with all counters at 0, rate at 5, both flags false and loginType
            // 0.
            user.put("points_c", 0);
            user.put("saved_c", 0);
            user.put("posts_c", 0);
            user.put("referral_c", 0);
            user.put("rate", 5);
            user.put("answers_c", 0);
            user.put("inapp_c", 0);
            user.put("collected_c", 0);
            user.put("reported_c", 0);
            user.put("isModerator", false);
            user.put("isUnsubscribed", false);
            user.put("loginType", 0);
            // The email doubles as the username, so the same string is used for login and passed
            // to onSignUp.
            user.setUsername(email);
            user.setPassword(password);

            // Call the Parse signup method
            user.signUpInBackground(new SignUpCallback() {
                @Override
                public void done(ParseException e) {
                    // The screen may have been left or rotated while the request ran, so the
                    // account's follow-ups go through the application context.
                    Context ctx = mEmailEdit.getContext().getApplicationContext();

                    if (e == null) {
                        Log.e(TAG, "success!");

                        // A referral hash saved earlier in the default shared preferences triggers
                        // the bonus; an empty string counts as absent.
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
                        String referralHash = pref.getString("referral_hash", null);
                        if (referralHash != null && referralHash.length() > 0) {
                            // apply referral_c bonus
                            ParseHelper.saveReferralBonusForCollection(ctx, referralHash);
                            Log.e("Referral", "Referral bonus applied.");

                            // The dialog uses the view's own context, not ctx, because a dialog
                            // needs an activity window; isAdded keeps it from showing once the
                            // fragment is detached.
                            AlertDialog alertDialog = new AlertDialog.Builder(mEmailEdit.getContext()).create();
                            alertDialog.setTitle("Referral");
                            alertDialog.setMessage("Referral bonus applied.");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            if (isAdded()) alertDialog.show();

                        }

                        Toast.makeText(ctx, "Account successfully created!", Toast.LENGTH_SHORT).show();
                        // After a successful sign-up the user has its server-assigned objectId,
                        // which the welcome email receives.
                        ParseHelper.sendWelcomeToMycroGigAppEmail(ctx, email, user.getObjectId(), name);

                        // Tags this device's push installation with the email so it can be matched
                        // to the account; the save is not awaited.
                        ParseInstallation.getCurrentInstallation().put("owner", email);
                        ParseInstallation.getCurrentInstallation().saveInBackground();

                        // Control passes to the host here with the loading view still showing.
                        mCallback.onSignUp(email);

                    } else {
                        showLoading(false);
                        Toast.makeText(ctx, "An error occured: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        // Whatever field the server rejected, its localized message is shown on
                        // the email field.
                        mEmailEdit.setError(e.getLocalizedMessage()); // show the email related error
                    }
                }
            });
        }
    }

    private boolean isEmailValid(String email) {
        // Only requires an "@" somewhere, so "a@" passes.
        return email.contains("@");
    }

    private boolean isPasswordValid(String password) {
        // Needs more than 4 characters: "abcde" passes, "abcd" fails.
        return password.length() > 4;
    }

}
