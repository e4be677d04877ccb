/*
 * Hosts a ComposeFragment in R.id.container and hands it the post data carried by the launching
 * intent. onCreate adds the fragment on first creation or takes the restored one. It then calls
 * initializeWithExistingPost once, choosing the channelID extra first, then PostID, and otherwise
 * empty values. The action_buffer menu item calls bufferMessage, which looks the fragment up again
 * by container id and switches on its loading view.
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

public class ComposeActivity extends FragmentActivity {

    private static final String TAG = "ComposeActivity";

    private int parentScreenType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A new fragment is built every time, but after recreation it is dropped in favour of the
        // restored one found below.
        ComposeFragment cf = new ComposeFragment();

        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the one it saved in R.id.container, and that one is initialized.
        if (savedInstanceState == null) {
             getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, cf)
                    .commit();
        } else {
            cf = (ComposeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        // An absent extra leaves the field at 0, the same default getIntExtra would return.
        if(intent.hasExtra("parentScreenType")) {
            parentScreenType = intent.getIntExtra("parentScreenType", 0);
        }

        // When both extras are present, channelID wins and PostID is ignored; either id goes in
        // the same first argument. E.g. channelID "c1" with only PostMessage "hi" gives
        // initializeWithExistingPost("c1", "hi", parentScreenType, null, null).
        if(intent.hasExtra("channelID")) {
            String channelID = intent.getStringExtra("channelID");
            Date postTime = null;
            String message = "";
            String[] networks = null;

            if(intent.hasExtra("PostTime"))
                postTime = (Date) intent.getSerializableExtra("PostTime");

            if(intent.hasExtra("PostMessage"))
                message = intent.getStringExtra("PostMessage");

            if(intent.hasExtra("PostNetworks"))
                networks = intent.getStringArrayExtra("PostNetworks");

            // On first creation the add above is only committed, not yet executed, so this call
            // reaches the fragment before its views are created.
            cf.initializeWithExistingPost(channelID, message, parentScreenType, postTime, networks);
        }
        else if(intent.hasExtra("PostID")) {
            String postID = intent.getStringExtra("PostID");
            Date postTime = null;
            String message = "";
            String[] networks = null;

            if(intent.hasExtra("PostTime"))
                postTime = (Date) intent.getSerializableExtra("PostTime");

            if(intent.hasExtra("PostMessage"))
                message = intent.getStringExtra("PostMessage");

            if(intent.hasExtra("PostNetworks"))
                networks = intent.getStringArrayExtra("PostNetworks");

            cf.initializeWithExistingPost(postID, message, parentScreenType, postTime, networks);
        }
        else{
            // Without either id the fragment is initialized for a new post: null id, empty
            // message, no time and no networks.
            cf.initializeWithExistingPost(null, "", parentScreenType, null, null);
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


        // Only action_buffer is handled here, always with isScheduled false; every other item goes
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
        // The fragment is found by container id rather than through the local from onCreate, so
        // this is the instance actually attached, including one restored after recreation.
        final ComposeFragment cf = (ComposeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        cf.showLoading(true);       // Show Loading View


        // Get Texting from View
        final String message = cf.getMessage();

        final Uri image = cf.photoUri;

    }
}
