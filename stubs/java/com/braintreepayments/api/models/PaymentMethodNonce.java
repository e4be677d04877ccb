// Stand-in for Braintree's payment method nonce (a payment service): the one-time reference to a
// payment method that a drop-in result carries.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
