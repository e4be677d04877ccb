package com.app.mycrogig;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * The host's part of a device: installing the app grants the normal permissions its manifest
 * asks for, which Robolectric leaves ungranted. Parse reads ACCESS_NETWORK_STATE once, when
 * App.onCreate sets it up, and without it saveEventually never sends. Registered in
 * robolectric.properties; everything else is the real App.
 */
public class InstalledApp extends App {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
