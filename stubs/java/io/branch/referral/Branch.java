// Stand-in for the Branch link service, whose SDK works only with its own servers. A session
// resolves the parameters of the link that opened the app from the link itself: its path gives
// "$android_deeplink_path" (https://links.example/cdp?id=X gives "cdp"), its query parameters the
// rest, and "+clicked_branch_link" tells whether there was a link. The listener is called back on
// the main thread, as after the service's answer.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private JSONObject latestReferringParams = new JSONObject();
    private JSONObject firstReferringParams;

    public static void enableLogging() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(getAutoInstance(activity));
    }

    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    // The parameters of the first session of this run of the app.
    public JSONObject getFirstReferringParams() {
        return firstReferringParams == null ? new JSONObject() : firstReferringParams;
    }

    private void initSession(Uri data, final BranchReferralInitListener callback) {
        final JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", data != null);
            if (data != null) {
                String path = data.getPath() == null ? "" : data.getPath();
                // The welcome mail's link carries its query encoded in the path
                // (https://links.example/refer%3Fh%3DX): it reads as refer?h=X.
                if (path.contains("?")) {
                    Uri decoded = Uri.parse(data.getScheme() + "://" + data.getEncodedAuthority() + path);
                    for (String name : decoded.getQueryParameterNames()) {
                        params.put(name, decoded.getQueryParameter(name));
                    }
                    path = decoded.getPath();
                }
                while (path.startsWith("/")) {
                    path = path.substring(1);
                }
                params.put("$android_deeplink_path", path);
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        latestReferringParams = params;
        if (firstReferringParams == null) {
            firstReferringParams = params;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(params, null);
                }
            });
        }
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private final Branch branch;
        private BranchReferralInitListener callback;
        private Uri data;

        private InitSessionBuilder(Branch branch) {
            this.branch = branch;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            branch.initSession(data, callback);
        }
    }
}
