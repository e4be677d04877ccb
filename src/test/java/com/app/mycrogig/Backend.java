package com.app.mycrogig;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/** Reads and writes the local backend over its REST API with the master key, as the tests' eyes. */
final class Backend {
    static final String SERVER = System.getProperty("mycrogig.parse.server", "http://127.0.0.1:1337/parse");

    private Backend() {
    }

    static final String PASSWORD = "secret1";

    /**
     * Signs up and signs in a new user with the fields SignUpFragment sets and the given points;
     * the e-mail is unique to this run.
     */
    static ParseUser signUp(String name, int points) throws Exception {
        ParseUser.logOut();
        String email = name.toLowerCase() + "." + UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        ParseUser user = new ParseUser();
        user.put("fullName", name);
        user.put("email", email);
        user.put("handle", email.split("@")[0]);
        for (String counter : new String[] {"saved_c", "posts_c", "referral_c", "answers_c", "inapp_c", "collected_c", "reported_c"}) {
            user.put(counter, 0);
        }
        user.put("points_c", points);
        user.put("rate", 5);
        user.put("isModerator", false);
        user.put("isUnsubscribed", false);
        user.put("loginType", 0);
        user.setUsername(email);
        user.setPassword(PASSWORD);
        user.signUp();
        return user;
    }

    static JSONObject call(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APP_ID");
        c.setRequestProperty("X-Parse-Master-Key", "local-master-key");
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** The rows of a class that match a where clause, e.g. {"installationId": "..."}. */
    static JSONArray find(String className, JSONObject where) throws Exception {
        String path = (className.startsWith("_") ? "/" + className.substring(1).toLowerCase() + "s" : "/classes/" + className)
                + "?order=-createdAt&where=" + URLEncoder.encode(where.toString(), "UTF-8");
        return call("GET", path, null).getJSONArray("results");
    }

    /**
     * Waits up to ten seconds for a row to match; the app's saves run in the background. A query on
     * a field that no row has saved yet fails on this backend until a save makes it.
     */
    static JSONArray await(String className, JSONObject where) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 100 && rows.length() == 0; i++) {
            try {
                rows = find(className, where);
            } catch (JSONException e) {
                Thread.sleep(100);
                continue;
            }
            if (rows.length() == 0) {
                Thread.sleep(100);
            }
        }
        return rows;
    }

    /** Saves a row with these fields and gives its objectId. */
    static String save(String className, JSONObject fields) throws Exception {
        return call("POST", "/classes/" + className, fields).getString("objectId");
    }

    static JSONObject pointer(String className, String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", className).put("objectId", id);
    }

    /** The newest row that matches, once there is one (a column a save has yet to make fails the query until then). */
    static JSONObject awaitRow(String className, JSONObject where) {
        JSONObject[] row = new JSONObject[1];
        Wait.until(className + " " + where, () -> {
            try {
                JSONArray rows = Backend.find(className, where);
                row[0] = rows.length() > 0 ? rows.getJSONObject(0) : null;
            } catch (Exception e) {
                row[0] = null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Ends the user's sessions on the backend, as signing out elsewhere does: the app's next call is refused. */
    static void endSessions(ParseUser user) throws Exception {
        JSONArray sessions = find("_Session", new JSONObject().put("user", pointer("_User", user.getObjectId())));
        for (int i = 0; i < sessions.length(); i++) {
            call("DELETE", "/sessions/" + sessions.getJSONObject(i).getString("objectId"), null);
        }
    }

    /** Outbox rows are matched on their "to" array with $all (a plain value fails on PostgreSQL). */
    static JSONObject to(String address) throws Exception {
        return new JSONObject().put("to", new JSONObject().put("$all", new JSONArray().put(address)));
    }

    /** A recorded mail or push to this address. */
    static JSONObject outbox(String kind, String to) throws Exception {
        return awaitRow("Outbox", to(to).put("kind", kind));
    }
}
