/*
 * Supplies the Hyperwallet SDK with authentication tokens by calling the Parse Cloud function
 * "postHyperwalletGetAuthToken" with the current user's payToken. The token string in the result's
 * "value" entry goes to listener.onSuccess. On error, onFailure receives a new random UUID and the
 * exception message.
 */
package com.app.mycrogig;

import android.util.Log;

import com.hyperwallet.android.HyperwalletAuthenticationTokenListener;
import com.hyperwallet.android.HyperwalletAuthenticationTokenProvider;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TestAuthenticationProvider implements HyperwalletAuthenticationTokenProvider {
    @Override
    public void retrieveAuthenticationToken(final HyperwalletAuthenticationTokenListener listener) {

        // Needs a logged-in Parse user; the payToken stored on that user identifies them to the
        // cloud function.
        ParseUser user = ParseUser.getCurrentUser();
        String payToken = user.getString("payToken");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userToken", payToken);

        ParseCloud.callFunctionInBackground("postHyperwalletGetAuthToken", params, new FunctionCallback<Map<String, Object>>() {
            @Override
            public void done(final Map<String, Object> hashMap, ParseException e) {
                if (e == null) {
                    Log.e("HYPER", "Auth token received");
                    // The function's result map must hold the token under "value".
                    listener.onSuccess(hashMap.get("value").toString());
                } else {
                    Log.e("HYPER","Error:"+e.getLocalizedMessage());

                    // A fresh random UUID tags each failure, since the cloud call returns no id of
                    // its own.
                    listener.onFailure(UUID.randomUUID(),e.getMessage());
                }
            }
        });
    }
}
