/*
 * Connects a Play BillingClient for one-time in-app products and reports results to an
 * IAPHelperListener. The constructor connects at once, and only a successful setup triggers the
 * SKU details query and the report of already-owned purchases. The details arrive as a map keyed
 * by SKU, and an entry from that map is what launchBillingFLow takes. Each purchase the flow
 * returns in the PURCHASED state is consumed, and it is reported only after the consume succeeds.
 * endConnection closes the client.
 */
package com.app.mycrogig;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Play billing for the points packs. On connecting it fetches the details of the given SKUs and
 * reports past purchases. A completed purchase is consumed, so that the same pack can be bought
 * again, and then reported.
 */
public class IAPHelper implements PurchasesUpdatedListener {
    private static final String TAG = "IAPHelper";

    public interface IAPHelperListener {
        void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsHashMap);

        void onPurchasehistoryResponse(List<Purchase> purchases);

        void onPurchaseCompleted(Purchase purchase);
    }

    private final Activity activity;
    private final IAPHelperListener listener;
    private final BillingClient billingClient;

    public IAPHelper(Activity activity, IAPHelperListener listener, final List<String> skus) {
        this.activity = activity;
        this.listener = listener;
        // The helper is itself the purchases listener, so every flow started with
        // launchBillingFLow reports back through onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // After a failed setup nothing is queried or reported. No reconnect is tried here,
                // including after a disconnect.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "Billing setup failed: " + billingResult.getDebugMessage());
                    return;
                }
                getSkuDetails(skus);
                // queryPurchases reads the client's cached purchases synchronously. Its list is
                // passed on as is and may be null.
                IAPHelper.this.listener.onPurchasehistoryResponse(
                        billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "Billing service disconnected");
            }
        });
    }

    private void getSkuDetails(List<String> skus) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // On an error or a null list nothing is reported, so onSkuListResponse may never
                // arrive.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
                    return;
                }
                HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();
                for (SkuDetails details : skuDetailsList) {
                    // Keyed by product id, so a caller looks up a pack by its SKU string.
                    skuDetailsHashMap.put(details.getSku(), details);
                }
                listener.onSkuListResponse(skuDetailsHashMap);
            }
        });
    }

    public void launchBillingFLow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow ends here and is only logged.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.e(TAG, "Purchase not made: " + billingResult.getDebugMessage());
            return;
        }
        for (final Purchase purchase : purchases) {
            // Purchases still pending are skipped and are not consumed or reported here.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // Each purchase gets its own consume call. The final loop variable lets the callback
            // report that exact purchase, and a failed consume reports nothing.
            billingClient.consumeAsync(params, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        listener.onPurchaseCompleted(purchase);
                    }
                }
            });
        }
    }

    public void endConnection() {
        billingClient.endConnection();
    }
}
