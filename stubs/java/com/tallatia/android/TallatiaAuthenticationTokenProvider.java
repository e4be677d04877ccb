// Stand-in for the payout SDK's (com.tallatia.android, not published) token provider: the app
// implements it to fetch an authentication token for the SDK's screens.
package com.tallatia.android;

public interface TallatiaAuthenticationTokenProvider {
    void retrieveAuthenticationToken(TallatiaAuthenticationTokenListener listener);
}
