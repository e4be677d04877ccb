// Stand-in for Google Play Billing (com.android.billingclient, a billing service): a store with no
// paid purchases. It describes the asked SKUs from their ids, has no price for them, and answers
// every purchase with USER_CANCELED, telling the user in a toast: nothing is bought. Callbacks
// come on the main thread.
// setTestPurchasesPaid(true), which makes purchases go through (owned until consumed), is
// package-private: only test code placed in this package can call it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    // Purchases made and not consumed yet, kept for the whole process as the store would.
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static boolean testPurchasesPaid;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // For tests only: true makes purchases succeed, false (the default) cancels them.
    static synchronized void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
        if (!paid) {
            OWNED.clear();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // ready becomes true at once, before the posted setup callback. In the library, isReady
        // stays false until setup finishes, and onBillingServiceDisconnected may be called later,
        // which this stub never does.
        ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType(), appName));
        }
        final BillingResult result = result(BillingResponseCode.OK, "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result, details);
            }
        });
    }

    // The owned purchases of the type asked: all of them are in-app products here.
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            List<Purchase> purchases = SkuType.INAPP.equals(skuType)
                    ? new ArrayList<>(OWNED) : Collections.<Purchase>emptyList();
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
        }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        final List<Purchase> purchases;
        synchronized (BillingClient.class) {
            String sku = params.getSkuDetails().getSku();
            if (!ready || !testPurchasesPaid) {
                result = result(BillingResponseCode.USER_CANCELED, "No payment can be made here.");
                purchases = null;
            } else if (findOwned(sku) != null) {
                result = result(BillingResponseCode.ITEM_ALREADY_OWNED, sku + " is owned and not consumed.");
                purchases = null;
            } else {
                Purchase purchase = new Purchase(sku);
                OWNED.add(purchase);
                result = result(BillingResponseCode.OK, "");
                purchases = Collections.singletonList(purchase);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                    // The store's own purchase screen would say this; there is none here.
                    Toast.makeText(activity, result.getDebugMessage(), Toast.LENGTH_LONG).show();
                }
                listener.onPurchasesUpdated(result, purchases);
            }
        });
        return result;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final BillingResult result;
        synchronized (BillingClient.class) {
            Purchase owned = null;
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    owned = purchase;
                }
            }
            if (owned != null) {
                OWNED.remove(owned);
                result = result(BillingResponseCode.OK, "");
            } else {
                result = result(BillingResponseCode.ITEM_NOT_OWNED, "No owned purchase has this token.");
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(result, params.getPurchaseToken());
            }
        });
    }

    private BillingResult result(int responseCode, String debugMessage) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.");
        }
        return new BillingResult(responseCode, debugMessage);
    }

    private static Purchase findOwned(String sku) {
        for (Purchase purchase : OWNED) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            // This does nothing, and build() checks nothing here, whereas the library's build()
            // throws IllegalArgumentException when pending purchases were not enabled or no
            // listener was set.
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * Only the codes this stub returns are defined; the library's class also has others, such as
     * BILLING_UNAVAILABLE and ERROR.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /**
     * Only INAPP is defined, while the library also has SUBS; queryPurchases here gives an empty
     * list for any type but INAPP.
     */
    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }
}
