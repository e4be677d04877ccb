/*
 * Hosts a GDPFragment in the container and fills it from the launching intent. When the intent has
 * a "PostID" extra, the matching GiG object is fetched in the background into postObject, and the
 * other optional extras go straight to the fragment. Otherwise, an ACTION_SEND share of plain text
 * is handed to the fragment if a user is logged in; with no user, the login screen is started and
 * this activity finishes. The menu's buffer item calls bufferMessage, which puts the fragment into
 * its loading state and reads its message and photo Uri.
 */
package com.app.mycrogig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Date;

public class GDPActivity extends FragmentActivity{

    private static final String TAG = "GDPActivity";
    /**
     * Set only from the background query callback in onCreate, so it stays null until that fetch
     * succeeds and stays null if it fails.
     */
    ParseObject postObject;
    /**
     * Stays 0 when the intent has no "parentScreenType" extra, and 0 is also the getIntExtra
     * fallback.
     */
    private int parentScreenType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compose);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only added when savedInstanceState is null, because on recreation the fragment manager
        // restores the earlier fragment into the container; that one is then the one initialized.
        GDPFragment frag = new GDPFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    frag).commit();
        } else {
            frag = (GDPFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        if (intent.hasExtra("PostID")) {
            String postID = intent.getStringExtra("PostID");
            String answerID = null;
            if (intent.hasExtra("AnswerID")) {
                answerID = intent.getStringExtra("AnswerID");
            }

            ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
            // The fetch is asynchronous and onCreate does not wait for it, so
            // initializeWithExistingPost below runs with intent extras only and never sees
            // postObject.
            query.getInBackground(postID, new GetCallback<ParseObject>() {
                @Override
                public void done(final ParseObject thisObj, final ParseException e) {
                    if(e == null){
                        postObject = thisObj;
                    }else{
                        e.printStackTrace();
                    }
                }
            });

            if (intent.hasExtra("parentScreenType"))
                parentScreenType = intent.getIntExtra("parentScreenType", 0);

            // Defaults when an extra is absent: the time is null, the message and description are
            // empty strings, and the networks array is null.
            Date thisPostTime = null;
            if (intent.hasExtra("PostTime"))
                thisPostTime = (Date)intent.getSerializableExtra("PostTime");

            String thisPostMessage = "";
            if (intent.hasExtra("PostMessage"))
                thisPostMessage = intent.getStringExtra("PostMessage");

            String gigDescription = "";
            if (intent.hasExtra("gigDescription"))
                gigDescription = intent.getStringExtra("gigDescription");

            String[] thisPostNetworks = null;
            if (intent.hasExtra("PostNetworks"))
                thisPostNetworks = intent.getStringArrayExtra("PostNetworks");

            frag.initializeWithExistingPost(postID, answerID, thisPostMessage, gigDescription, parentScreenType, thisPostTime, thisPostNetworks);

        }else if (Intent.ACTION_SEND.equals(action) && type != null) {

            ParseUser currentUser = ParseUser.getCurrentUser();
            if (currentUser == null) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // A logged-out share cannot compose, so the login screen starts in a new task and
                // finish() keeps this empty screen out of the back stack.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();
            }
            else{
                // Only plain text is handled, so other shared types leave the fragment as created.
                if ("text/plain".equals(type)) {
                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (text != null) {
                        // Update UI to reflect text being shared
                        Log.e(TAG,"Got text: "+text);
                        frag.initializeFromShare(text);
                    }
                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.compose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_buffer:
                // The false is passed as returnResult.
                bufferMessage(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void postMessage() {
        ComposeFragment f = (ComposeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // Get message from EditText
        String message = f.getMessage();

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Publish the story to user's default wall
        publishStory(message);
    }

    private void bufferMessage(boolean returnResult) {

        // The cast relies on the container holding the GDPFragment that onCreate added or
        // restored.
        GDPFragment f = (GDPFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        f.showLoading(true);
        String message = f.getMessage();

        Uri photo = f.photoUri;
    }

    private void publishStory(String message) {
    }
    }
