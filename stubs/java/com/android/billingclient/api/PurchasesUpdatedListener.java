// Stand-in for Google Play Billing's purchase listener (a billing service): the outcome of a
// billing flow, with the purchases made (null when none).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
