/*
 * Hosts an AnswersFragment in R.id.container. When started with a "PostID" extra, it loads that
 * "GiG" record in the background and clears its hasNewAnswer flag. In the same pass it copies the
 * post's title, description, parent screen type, time and networks from the intent extras into the
 * fragment. Fragment transactions commit asynchronously, so initializeWithExistingPost runs before
 * the fragment's onCreateView. onCreateView starts the answers query with that post ID.
 */
package com.app.mycrogig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

public class AnswersActivity extends FragmentActivity
{
    /**
     * Set only by the background fetch callback, so it stays null until that fetch succeeds.
     */
    ParseObject postObject;
    private static final String TAG = "GDPActivity";
    /**
     * Stays 0 when the intent has no "parentScreenType" extra. It is forwarded to the fragment,
     * which gives the value 6 special handling.
     */
    private int parentScreenType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        AnswersFragment frag = new AnswersFragment();

        // The fragment is added only on first creation. After recreation the manager restores its
        // own instance, and that one is initialized instead of the frag built above.
        if (savedInstanceState == null) { getSupportFragmentManager().beginTransaction().add(R.id.container, frag).commit(); }
        else { frag = (AnswersFragment) getSupportFragmentManager().findFragmentById(R.id.container); }

        if (intent.hasExtra("PostID"))
        {
            final String postID = intent.getStringExtra("PostID");


            ParseQuery<ParseObject> getPostQuery = new ParseQuery<ParseObject>("GiG");
            // The fetched record is used only to reset hasNewAnswer. The fragment's display data
            // comes from the intent extras, not from this result.
            getPostQuery.getInBackground(postID, new GetCallback<ParseObject>() {
                public void done(ParseObject object, ParseException e) {
                    if (e == null) {
                        postObject = object;
                        // Saves only when the flag is set, and saveEventually queues the write so
                        // it can complete later if the network is unavailable.
                        if (postObject.getBoolean("hasNewAnswer")) {
                            postObject.put("hasNewAnswer", false);
                            postObject.saveEventually();
                        }
                    } else {
                        //Something went wrong
                        e.printStackTrace();
                    }
                }
            });

            Date postTime = null;
            // Missing text extras reach the fragment as empty strings, while a missing time or
            // network list arrives as null.
            String postMessage = "";
            String postGigDescription ="";
            String definedNetworks[] = null;
            if (intent.hasExtra("parentScreenType")) { parentScreenType = intent.getIntExtra("parentScreenType",0); }
            if (intent.hasExtra("PostTime")) { postTime = (Date)intent.getSerializableExtra("PostTime"); }
            if (intent.hasExtra("PostMessage")) { postMessage = intent.getStringExtra("PostMessage"); }
            if (intent.hasExtra("gigDescription")) { postGigDescription = intent.getStringExtra("gigDescription"); }
            if (intent.hasExtra("PostNetworks")) { definedNetworks = intent.getStringArrayExtra("PostNetworks"); }

            frag.initializeWithExistingPost(postID, postMessage, postGigDescription, parentScreenType, postTime, definedNetworks);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { getMenuInflater().inflate(R.menu.compose, menu); return true; }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The buffer item is consumed here and does nothing more. All other items go to the
        // superclass.
        if (id == R.id.action_buffer) { return true; }

        return super.onOptionsItemSelected(item);
    }

    private void bufferMessage(final boolean sendImmediately)
    {
        ComposeFragment frag = (ComposeFragment)getSupportFragmentManager().findFragmentById(R.id.container);

        frag.showLoading(true);
        frag.getMessage();
        final Uri photoUri = frag.photoUri;
    }

}
