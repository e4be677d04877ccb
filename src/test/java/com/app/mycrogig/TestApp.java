package com.app.mycrogig;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part of installing the app: a device grants the manifest's normal permissions at
 * install, before App runs, while Robolectric grants none. Parse sets up its saveEventually queue
 * in App.onCreate and leaves it idle for good when ACCESS_NETWORK_STATE is not granted then.
 * Robolectric runs this class in place of App (its "Test" + application name rule).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // An app's process starts with FileProvider's cache of folders empty; Robolectric keeps it
        // from an earlier test, whose folders were elsewhere.
        try {
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
