package com.app.mycrogig;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.mycrogig.databinding.ActivityLoginBinding;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import java.util.Arrays;

/**
 * The launcher: a signed-in user goes straight on to MainActivity; anyone else logs in with the
 * e-mail and password that SignUpFragment made, signs up, or tries Facebook.
 */
public class LoginActivity extends AppCompatActivity implements SignUpFragment.OnSignUpListener {
    private static final String TAG = "LoginActivity";

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new SignUpFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        binding.buttonFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        binding.editEmail.setError(null);
        binding.editPassword.setError(null);

        String email = binding.editEmail.getText().toString();
        String password = binding.editPassword.getText().toString();

        // The same rules and messages as SignUpFragment.
        View focusView = null;
        if (TextUtils.isEmpty(password)) {
            binding.editPassword.setError(getString(R.string.error_field_required));
            focusView = binding.editPassword;
        } else if (password.length() <= 4) {
            binding.editPassword.setError(getString(R.string.error_invalid_password));
            focusView = binding.editPassword;
        }
        if (TextUtils.isEmpty(email)) {
            binding.editEmail.setError(getString(R.string.error_field_required));
            focusView = binding.editEmail;
        } else if (!email.contains("@")) {
            binding.editEmail.setError(getString(R.string.error_invalid_email));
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
                    binding.editPassword.setError(e.getLocalizedMessage());
                    Toast.makeText(LoginActivity.this, "Login failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                onLoggedIn(user);
            }
        });
    }

    private void onLoggedIn(ParseUser user) {
        // Pushes are addressed by e-mail, as sign-up sets them.
        ParseInstallation.getCurrentInstallation().put("owner", user.getEmail());
        ParseInstallation.getCurrentInstallation().saveInBackground();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * A new account opens the home screen with the onboarding tour over it.
     */
    @Override
    public void onSignUp(String username) {
        startActivities(new Intent[] {new Intent(this, MainActivity.class), new Intent(this, AppOnboardingActivity.class)});
        finish();
    }

    private void showLoading(boolean isShow) {
        binding.loadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.mainLayout.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }
}
