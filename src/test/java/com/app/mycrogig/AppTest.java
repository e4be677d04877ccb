/*
 * Checks that starting the app registers this device's installation on the backend. It reads the
 * local installation id and waits through Backend.await for the matching _Installation row. It
 * then expects exactly one row, with an appVersion starting with 3.0.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSavesThisDevicesInstallationOnTheBackend() throws Exception {
        // Robolectric has run the manifest's App.onCreate before the test.
        String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        JSONArray rows = Backend.await("_Installation", new JSONObject().put("installationId", id));
        assertEquals(1, rows.length());
        assertTrue(rows.getJSONObject(0).getString("appVersion").startsWith("3.0"));
    }
}
