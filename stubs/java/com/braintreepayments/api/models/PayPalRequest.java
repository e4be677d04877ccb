// Stand-in for Braintree's PayPal request (a payment service): the PayPal part of a drop-in
// request. The app sets none, so a drop-in request never holds one.
package com.braintreepayments.api.models;

public class PayPalRequest {
}
