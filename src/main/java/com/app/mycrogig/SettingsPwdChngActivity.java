/*
 * Checks a new password typed twice and saves it on the current Parse user in the background, then
 * reports the outcome in a dialog. onCreate inflates the layout and sends each button click to
 * changePassword. That method checks, in order, that the password is not empty, is long enough and
 * matches the confirmation. It stops at the first failed check, showing the error on that field
 * and moving focus there. The save runs only after all three checks pass.
 */
package com.app.mycrogig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.mycrogig.databinding.ActivitySettingsPwdchngBinding;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * Sets a new password for an e-mail account: typed twice and checked as SignUpFragment checks it.
 */
public class SettingsPwdChngActivity extends AppCompatActivity {

    private ActivitySettingsPwdchngBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsPwdchngBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    private void changePassword() {
        // Clears errors from an earlier attempt so that only the current failure is shown.
        binding.newPwd.setError(null);
        binding.confirmPwd.setError(null);
        String password = binding.newPwd.getText().toString();
        String password2 = binding.confirmPwd.getText().toString();

        if (TextUtils.isEmpty(password)) {
            binding.newPwd.setError(getString(R.string.error_field_required));
            binding.newPwd.requestFocus();
            return;
        } else if (password.length() <= 4) {
            binding.newPwd.setError(getString(R.string.error_invalid_password));
            binding.newPwd.requestFocus();
            return;
        } else if (!password.equals(password2)) {
            binding.confirmPwd.setError(getString(R.string.error_unmatched_passwords));
            binding.confirmPwd.requestFocus();
            return;
        }

        ParseUser user = ParseUser.getCurrentUser();
        user.setPassword(password);
        // The callback runs once the save finishes; e is null on success and holds the error
        // otherwise.
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                AlertDialog dialog = new AlertDialog.Builder(SettingsPwdChngActivity.this).create();
                dialog.setTitle(e == null ? "Success" : "Error");
                dialog.setMessage(e == null ? "Your password has been changed." : e.getLocalizedMessage());
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On error, OK only closes the dialog and leaves the typed passwords for
                        // another try.
                        if (e == null) {
                            finish();
                        }
                    }
                });
                dialog.show();
            }
        });
    }
}
