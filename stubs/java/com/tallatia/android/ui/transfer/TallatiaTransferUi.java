// Stand-in for the payout SDK's (com.tallatia.android, not published) transfer UI: its screen is
// TallatiaScreenActivity, which authenticates through the provider given here.
package com.tallatia.android.ui.transfer;

import android.content.Context;
import android.content.Intent;

import com.tallatia.android.TallatiaAuthenticationTokenProvider;
import com.tallatia.android.ui.TallatiaScreenActivity;

public final class TallatiaTransferUi {
    private static TallatiaTransferUi instance;

    private final TallatiaAuthenticationTokenProvider provider;

    private TallatiaTransferUi(TallatiaAuthenticationTokenProvider provider) {
        this.provider = provider;
    }

    public static synchronized TallatiaTransferUi getInstance(TallatiaAuthenticationTokenProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new TallatiaTransferUi(provider);
        }
        return instance;
    }

    public Intent getIntentCreateTransfer(Context context, boolean lockScreenToPortrait) {
        return TallatiaScreenActivity.newIntent(context, provider, "Create transfer", lockScreenToPortrait);
    }
}
