package com.app.mycrogig;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part of a device at install time, before the real App.onCreate runs: a device grants
 * the normal permissions the manifest asks for and has a connected network; Robolectric does
 * neither. Parse's saveEventually queue, which App.onCreate's Parse.initialize starts once per
 * process, checks both and otherwise keeps every saveEventually on the device for good.
 * Registered in robolectric.properties.
 */
public class InstalledApp extends App {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        super.onCreate();
    }
}
