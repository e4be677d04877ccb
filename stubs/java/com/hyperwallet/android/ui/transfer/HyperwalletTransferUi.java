// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) transfer UI: its screen is
// HyperwalletScreenActivity, which authenticates through the provider given here.
package com.hyperwallet.android.ui.transfer;

import android.content.Context;
import android.content.Intent;

import com.hyperwallet.android.HyperwalletAuthenticationTokenProvider;
import com.hyperwallet.android.ui.HyperwalletScreenActivity;

public final class HyperwalletTransferUi {
    private static HyperwalletTransferUi instance;

    private final HyperwalletAuthenticationTokenProvider provider;

    private HyperwalletTransferUi(HyperwalletAuthenticationTokenProvider provider) {
        this.provider = provider;
    }

    public static synchronized HyperwalletTransferUi getInstance(HyperwalletAuthenticationTokenProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new HyperwalletTransferUi(provider);
        }
        return instance;
    }

    public Intent getIntentCreateTransfer(Context context, boolean lockScreenToPortrait) {
        return HyperwalletScreenActivity.newIntent(context, provider, "Create transfer", lockScreenToPortrait);
    }
}
