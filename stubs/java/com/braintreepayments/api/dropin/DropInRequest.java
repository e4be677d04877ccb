// Stand-in for Braintree's drop-in request (a payment service): it opens DropInActivity, the
// stand-in's screen, which makes no payment.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

import com.braintreepayments.api.models.PayPalRequest;

public class DropInRequest {
    static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.CLIENT_TOKEN";
    static final String EXTRA_DISABLE_CARD = "com.braintreepayments.api.dropin.DISABLE_CARD";

    private String clientToken;
    private boolean cardDisabled;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest disableCard() {
        cardDisabled = true;
        return this;
    }

    // No PayPal request is ever set on it.
    public PayPalRequest getPayPalRequest() {
        return null;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class)
                .putExtra(EXTRA_CLIENT_TOKEN, clientToken)
                .putExtra(EXTRA_DISABLE_CARD, cardDisabled);
    }
}
