// Stand-in for the payout SDK's (com.tallatia.android, not published) transfer method UI: its
// screens are TallatiaScreenActivity, which authenticates through the provider given here.
package com.tallatia.android.ui.transfermethod;

import android.content.Context;
import android.content.Intent;

import com.tallatia.android.TallatiaAuthenticationTokenProvider;
import com.tallatia.android.ui.TallatiaScreenActivity;

public final class TallatiaTransferMethodUi {
    private static TallatiaTransferMethodUi instance;

    private final TallatiaAuthenticationTokenProvider provider;

    private TallatiaTransferMethodUi(TallatiaAuthenticationTokenProvider provider) {
        this.provider = provider;
    }

    public static synchronized TallatiaTransferMethodUi getInstance(Context context,
            TallatiaAuthenticationTokenProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new TallatiaTransferMethodUi(provider);
        }
        return instance;
    }

    public Intent getIntentListTransferMethodActivity(Context context, boolean lockScreenToPortrait) {
        return TallatiaScreenActivity.newIntent(context, provider, "Transfer methods", lockScreenToPortrait);
    }

    public Intent getIntentSelectTransferMethodActivity(Context context, boolean lockScreenToPortrait) {
        return TallatiaScreenActivity.newIntent(context, provider, "Select a transfer method",
                lockScreenToPortrait);
    }

    public Intent getIntentAddTransferMethodActivity(Context context, String country, String currency,
            String transferMethodType, String profileType, boolean lockScreenToPortrait) {
        return TallatiaScreenActivity.newIntent(context, provider, "Add a transfer method: "
                + transferMethodType + ", " + profileType + ", " + country + ", " + currency,
                lockScreenToPortrait);
    }
}
