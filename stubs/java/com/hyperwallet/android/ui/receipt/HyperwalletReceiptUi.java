// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) receipt UI: its screen is
// HyperwalletScreenActivity, which authenticates through the provider given here.
package com.hyperwallet.android.ui.receipt;

import android.content.Context;
import android.content.Intent;

import com.hyperwallet.android.HyperwalletAuthenticationTokenProvider;
import com.hyperwallet.android.ui.HyperwalletScreenActivity;

public final class HyperwalletReceiptUi {
    private static HyperwalletReceiptUi instance;

    private final HyperwalletAuthenticationTokenProvider provider;

    private HyperwalletReceiptUi(HyperwalletAuthenticationTokenProvider provider) {
        this.provider = provider;
    }

    public static synchronized HyperwalletReceiptUi getInstance(HyperwalletAuthenticationTokenProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new HyperwalletReceiptUi(provider);
        }
        return instance;
    }

    public Intent getIntentListUserReceiptActivity(Context context, boolean lockScreenToPortrait) {
        return HyperwalletScreenActivity.newIntent(context, provider, "Receipts", lockScreenToPortrait);
    }
}
