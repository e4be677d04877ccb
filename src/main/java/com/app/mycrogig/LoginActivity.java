/*
 * Entry screen. It either forwards a kept session to MainActivity or offers e-mail login, sign-up,
 * Facebook login and password reset. The stored remember_me flag is written on each successful
 * login and decides at the next start whether the cached Parse user is logged out first. Both
 * login paths end in onLoggedIn, which stores the flag, tags the installation with the user's
 * e-mail and replaces this activity with MainActivity. Sign-up runs in SignUpFragment and comes
 * back through onSignUp. While a network call runs, the loading and main layouts swap.
 */
package com.app.mycrogig;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.app.mycrogig.databinding.ActivityLoginBinding;
import com.app.mycrogig.databinding.ActivityResetPasswordBinding;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Arrays;

/**
 * The launcher: a signed-in user goes straight on to MainActivity; anyone else logs in with the
 * e-mail and password that SignUpFragment made, signs up, or tries Facebook. A session that was
 * logged in without "Remember me" ends at the next start.
 */
public class LoginActivity extends AppCompatActivity implements SignUpFragment.OnSignUpListener {
    private static final String TAG = "LoginActivity";
    private static final String REMEMBER_ME = "remember_me";

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default is true, so a user with no stored flag stays logged in. That includes a new
        // account, since onSignUp removes the flag.
        if (ParseUser.getCurrentUser() != null && !prefs().getBoolean(REMEMBER_ME, true)) {
            ParseUser.logOut();
        }
        // Checked again because the logout above may just have cleared the user. Returning here
        // also skips inflating the layout, so binding stays unset on this path.
        if (ParseUser.getCurrentUser() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showLoading(false);

        binding.buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        binding.buttonSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Added to the back stack so Back returns to the login form.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new SignUpFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        binding.forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetPassword();
            }
        });
        binding.buttonFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures show only a toast. Success goes through the same onLoggedIn as e-mail
                // login.
                showLoading(true);
                ParseFacebookUtils.logInWithReadPermissionsInBackground(LoginActivity.this, Arrays.asList("public_profile", "email"), new LogInCallback() {
                    @Override
                    public void done(ParseUser user, ParseException e) {
                        showLoading(false);
                        if (e != null) {
                            Toast.makeText(LoginActivity.this, "Facebook login failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            onLoggedIn(user);
                        }
                    }
                });
            }
        });
    }

    private void attemptLogin() {
        // Clears errors left from the last attempt before checking again.
        binding.editEmail.setError(null);
        binding.editPassword.setError(null);

        String email = binding.editEmail.getText().toString();
        String password = binding.editPassword.getText().toString();

        // The same rules and messages as SignUpFragment.
        View focusView = null;
        // The password needs more than four characters: "abcd" is rejected and "abcde" passes.
        if (TextUtils.isEmpty(password)) {
            binding.editPassword.setError(getString(R.string.error_field_required));
            focusView = binding.editPassword;
        } else if (password.length() <= 4) {
            binding.editPassword.setError(getString(R.string.error_invalid_password));
            focusView = binding.editPassword;
        }
        // The e-mail is checked after the password, so its field takes focus when both fail.
        String emailError = emailError(email);
        if (emailError != null) {
            binding.editEmail.setError(emailError);
            focusView = binding.editEmail;
        }
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }

        showLoading(true);
        ParseUser.logInInBackground(email, password, new LogInCallback() {
            @Override
            public void done(ParseUser user, ParseException e) {
                if (e != null) {
                    Log.e(TAG, "Login error: " + e.getLocalizedMessage());
                    showLoading(false);
                    // The server's message is shown on the password field whatever the cause, and
                    // the form becomes visible again.
                    binding.editPassword.setError(e.getLocalizedMessage());
                    Toast.makeText(LoginActivity.this, "Login failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                onLoggedIn(user);
            }
        });
    }

    /**
     * Returns null for a usable address. Only a non-empty string containing "@" passes: "a@b"
     * passes and "ab" fails.
     */
    private String emailError(String email) {
        if (TextUtils.isEmpty(email)) {
            return getString(R.string.error_field_required);
        }
        return email.contains("@") ? null : getString(R.string.error_invalid_email);
    }

    /**
     * Asks the backend to mail a password-reset link to the typed address.
     */
    private void showResetPassword() {
        final ActivityResetPasswordBinding reset = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        // The dialog is shown at once and only the success path dismisses it, so it stays open to
        // retry.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(reset.getRoot()).show();
        reset.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = reset.edEmail.getText().toString();
                String emailError = emailError(email);
                if (emailError != null) {
                    reset.edEmail.setError(emailError);
                    return;
                }
                ParseUser.requestPasswordResetInBackground(email, new RequestPasswordResetCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e != null) {
                            // Errors appear on the e-mail field and the dialog stays open.
                            reset.edEmail.setError(e.getLocalizedMessage());
                            return;
                        }
                        Toast.makeText(LoginActivity.this, R.string.reset_password_sent, Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void onLoggedIn(ParseUser user) {
        // Reads the checkbox at the moment login succeeds, for the Facebook path as well.
        prefs().edit().putBoolean(REMEMBER_ME, binding.checkboxLogin.isChecked()).apply();
        // Pushes are addressed by e-mail, as sign-up sets them.
        ParseInstallation.getCurrentInstallation().put("owner", user.getEmail());
        // The save is not awaited, so MainActivity starts whether or not it succeeds.
        ParseInstallation.getCurrentInstallation().saveInBackground();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * A new account opens the home screen with the onboarding tour over it.
     */
    @Override
    public void onSignUp(String username) {
        // Removing the flag lets the default of true apply at the next start, so a new account
        // stays logged in.
        prefs().edit().remove(REMEMBER_ME).apply();
        // The onboarding tour is stacked on top of MainActivity, so closing it lands on the home
        // screen.
        startActivities(new Intent[] {new Intent(this, MainActivity.class), new Intent(this, AppOnboardingActivity.class)});
        finish();
    }

    private void showLoading(boolean isShow) {
        binding.loadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the form's space, so the screen does not shift while
        // loading.
        binding.mainLayout.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }
}
