// Stand-in for the payout SDK's (com.tallatia.android, not published) token listener: the answer
// of a TallatiaAuthenticationTokenProvider.
package com.tallatia.android;

import java.util.UUID;

public interface TallatiaAuthenticationTokenListener {
    void onSuccess(String authenticationToken);

    void onFailure(UUID uuid, String message);
}
