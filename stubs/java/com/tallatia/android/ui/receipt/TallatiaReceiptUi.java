// Stand-in for the payout SDK's (com.tallatia.android, not published) receipt UI: its screen is
// TallatiaScreenActivity, which authenticates through the provider given here.
package com.tallatia.android.ui.receipt;

import android.content.Context;
import android.content.Intent;

import com.tallatia.android.TallatiaAuthenticationTokenProvider;
import com.tallatia.android.ui.TallatiaScreenActivity;

public final class TallatiaReceiptUi {
    private static TallatiaReceiptUi instance;

    private final TallatiaAuthenticationTokenProvider provider;

    private TallatiaReceiptUi(TallatiaAuthenticationTokenProvider provider) {
        this.provider = provider;
    }

    public static synchronized TallatiaReceiptUi getInstance(TallatiaAuthenticationTokenProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new TallatiaReceiptUi(provider);
        }
        return instance;
    }

    public Intent getIntentListUserReceiptActivity(Context context, boolean lockScreenToPortrait) {
        return TallatiaScreenActivity.newIntent(context, provider, "Receipts", lockScreenToPortrait);
    }
}
