/*
 * Hosts a ComposeChannelFragment in R.id.container, set up the same way as the post composer but
 * given a channel type instead of a message. onCreate adds the fragment on first creation or
 * reuses the restored one. It then initializes the fragment once from the intent's PostID,
 * PostTime, PostNetworks and channelType extras. The action_buffer menu item calls bufferMessage,
 * which finds the attached fragment by container id and shows its loading view.
 */
package com.app.mycrogig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;

public class ComposeChannelActivity extends FragmentActivity {

    private static final String TAG = "ComposeActivity";

    private int parentScreenType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        ComposeChannelFragment cf = new ComposeChannelFragment();

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, cf)
                    .commit();
        } else {
            cf = (ComposeChannelFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        if(intent.hasExtra("parentScreenType")) {
            parentScreenType = intent.getIntExtra("parentScreenType", 0);
        }

        // Defaults to "" when the extra is missing, and is passed to the fragment as the second
        // argument in both branches below.
        String channelType = "";
        if(intent.hasExtra("channelType")) {
            channelType = intent.getStringExtra("channelType");
        }

        // With a PostID, the id plus any PostTime and PostNetworks are passed; e.g. PostID "p1"
        // and channelType "x" with no other extras gives initializeWithExistingPost("p1", "x",
        // parentScreenType, null, null). No PostMessage extra is read on this screen.
        if(intent.hasExtra("PostID")) {
            String postID = intent.getStringExtra("PostID");
            Date postTime = null;
            String[] networks = null;

            if(intent.hasExtra("PostTime"))
                postTime = (Date) intent.getSerializableExtra("PostTime");

            if(intent.hasExtra("PostNetworks"))
                networks = intent.getStringArrayExtra("PostNetworks");

            cf.initializeWithExistingPost(postID, channelType, parentScreenType, postTime, networks);
        }
        else{
            // Without a PostID the fragment gets a null id, time and networks, but still receives
            // the channel type.
            cf.initializeWithExistingPost(null, channelType, parentScreenType, null, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.compose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        // Only action_buffer is handled, always with isScheduled false; other items fall through
        // to the superclass.
        if (id == R.id.action_buffer) {
            bufferMessage(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void postMessage() {
        ComposeFragment cf = (ComposeFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        final String message = cf.getMessage();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        publishStory(message);
    }

    private void publishStory(final String message) {
    }

    private void bufferMessage(boolean isScheduled) {
        final ComposeChannelFragment cf = (ComposeChannelFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        cf.showLoading(true);       // Show Loading View


        // Get Texting from View
        final String message = cf.getMessage();

        final Uri image = cf.photoUri;

    }
}
