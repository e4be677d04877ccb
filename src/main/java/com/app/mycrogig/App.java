/*
 * Runs once per process, before any activity, to set up the app's shared services. Parse is
 * configured first, with the UserNetwork subclass registered before Parse.initialize. Next it logs
 * the signing-certificate hashes and starts the Facebook SDK and its Parse bridge, app event
 * logging and Branch. Last, it saves the current Parse installation. Steps that depend on Parse
 * come after its initialization.
 */
package com.app.mycrogig;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.facebook.ParseFacebookUtils;

import io.branch.referral.Branch;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class App extends Application {

    @Override
    public void onCreate()
    {
        super.onCreate();
        ParseObject.registerSubclass(UserNetwork.class);

        Parse.initialize(new Parse.Configuration.Builder(this)
        .applicationId("YOUR_PARSE_APP_ID")
        .clientKey("YOUR_PARSE_CLIENT_KEY")
        // The system property points runs and tests at another server, such as the local backend.
        .server(System.getProperty("mycrogig.parse.server", "https://parse-server.example:443/sk_db_prod"))
        .build()
        );

        printDeviceHash();

        FacebookSdk.fullyInitialize();
        ParseFacebookUtils.initialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Branch logging for debugging
        Branch.enableLogging();
        // Branch object initialization
        Branch.getAutoInstance(this);

        // Saved in the background so startup does not wait on the network.
        ParseInstallation.getCurrentInstallation().saveInBackground();
    }


    /**
     * Takes the SHA-1 digest of each signing certificate, Base64-encodes it and logs it at error
     * level. If the package lookup or the digest fails, the exception is swallowed so startup goes
     * on without the log.
     */
    public void printDeviceHash()
    {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID,PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }
}
