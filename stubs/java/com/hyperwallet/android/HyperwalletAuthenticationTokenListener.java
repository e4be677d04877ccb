// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) token listener: the answer
// of a HyperwalletAuthenticationTokenProvider.
package com.hyperwallet.android;

import java.util.UUID;

public interface HyperwalletAuthenticationTokenListener {
    void onSuccess(String authenticationToken);

    void onFailure(UUID uuid, String message);
}
