// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) token provider: the app
// implements it to fetch an authentication token for the SDK's screens.
package com.hyperwallet.android;

public interface HyperwalletAuthenticationTokenProvider {
    void retrieveAuthenticationToken(HyperwalletAuthenticationTokenListener listener);
}
