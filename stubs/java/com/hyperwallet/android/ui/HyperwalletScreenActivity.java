// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) screens: a plain screen
// under the title its UI gave, which gets the authentication token through that UI's provider and
// shows the outcome (token received, or the error).
package com.hyperwallet.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyperwallet.android.HyperwalletAuthenticationTokenListener;
import com.hyperwallet.android.HyperwalletAuthenticationTokenProvider;

import java.util.UUID;

/**
 * Every screen of the receipt, transfer and transfer method UIs is this one activity, which only
 * fetches the authentication token and shows whether that worked, where the real SDK's screens go
 * on to load and show the user's data with that token.
 */
public class HyperwalletScreenActivity extends Activity {
    private static final String EXTRA_TITLE = "com.hyperwallet.android.ui.TITLE";
    private static final String EXTRA_LOCK_PORTRAIT = "com.hyperwallet.android.ui.LOCK_PORTRAIT";

    // The provider of the UI that made the latest intent: an intent cannot carry it.
    private static HyperwalletAuthenticationTokenProvider provider;

    private TextView status;

    public static Intent newIntent(Context context, HyperwalletAuthenticationTokenProvider tokenProvider,
            String title, boolean lockScreenToPortrait) {
        provider = tokenProvider;
        return new Intent(context, HyperwalletScreenActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_LOCK_PORTRAIT, lockScreenToPortrait);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_LOCK_PORTRAIT, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(20);
        layout.addView(title);
        status = new TextView(this);
        status.setText("Getting the authentication token…");
        layout.addView(status);
        setContentView(layout);

        provider.retrieveAuthenticationToken(new HyperwalletAuthenticationTokenListener() {
            @Override
            public void onSuccess(String authenticationToken) {
                show("Authentication token received.");
            }

            @Override
            public void onFailure(UUID uuid, String message) {
                show("Authentication failed: " + message);
            }
        });
    }

    private void show(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status.setText(text);
            }
        });
    }
}
