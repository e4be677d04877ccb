// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) transfer method UI: its
// screens are HyperwalletScreenActivity, which authenticates through the provider given here.
package com.hyperwallet.android.ui.transfermethod;

import android.content.Context;
import android.content.Intent;

import com.hyperwallet.android.HyperwalletAuthenticationTokenProvider;
import com.hyperwallet.android.ui.HyperwalletScreenActivity;

public final class HyperwalletTransferMethodUi {
    private static HyperwalletTransferMethodUi instance;

    private final HyperwalletAuthenticationTokenProvider provider;

    private HyperwalletTransferMethodUi(HyperwalletAuthenticationTokenProvider provider) {
        this.provider = provider;
    }

    public static synchronized HyperwalletTransferMethodUi getInstance(Context context,
            HyperwalletAuthenticationTokenProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new HyperwalletTransferMethodUi(provider);
        }
        return instance;
    }

    public Intent getIntentListTransferMethodActivity(Context context, boolean lockScreenToPortrait) {
        return HyperwalletScreenActivity.newIntent(context, provider, "Transfer methods", lockScreenToPortrait);
    }

    public Intent getIntentSelectTransferMethodActivity(Context context, boolean lockScreenToPortrait) {
        return HyperwalletScreenActivity.newIntent(context, provider, "Select a transfer method",
                lockScreenToPortrait);
    }

    public Intent getIntentAddTransferMethodActivity(Context context, String country, String currency,
            String transferMethodType, String profileType, boolean lockScreenToPortrait) {
        return HyperwalletScreenActivity.newIntent(context, provider, "Add a transfer method: "
                + transferMethodType + ", " + profileType + ", " + country + ", " + currency,
                lockScreenToPortrait);
    }
}
