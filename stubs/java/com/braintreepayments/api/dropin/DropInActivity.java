// Stand-in for Braintree's drop-in screen (a payment service): it shows which payment methods the
// request offers and that no payment is made here; closing it ends with RESULT_CANCELED.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DropInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every way out ends with RESULT_CANCELED and no DropInResult, unlike Braintree's screen,
        // which returns RESULT_OK with the chosen payment method.
        setResult(RESULT_CANCELED);

        boolean cardDisabled = getIntent().getBooleanExtra(DropInRequest.EXTRA_DISABLE_CARD, false);
        // A missing token only changes the text shown; the screen still opens and no payment setup
        // is attempted.
        String token = getIntent().getStringExtra(DropInRequest.EXTRA_CLIENT_TOKEN);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setText("Select a payment method\n\n"
                + (token == null ? "No client token was given.\n" : "")
                + (cardDisabled ? "Cards are turned off for this request.\n" : "")
                + "\nNo payment can be made here.");
        layout.addView(message);
        Button close = new Button(this);
        close.setText("Cancel");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
