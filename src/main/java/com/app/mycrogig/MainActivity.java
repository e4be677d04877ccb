/*
 * Runs the app's main screen: a navigation drawer whose items either swap a fragment into the
 * frame layout or open other screens and dialogs, a floating button that opens a compose chooser,
 * and a drawer header showing the signed-in user's email. On create and on every resume it reads
 * the Parse class "ForceUpdate" and may show a non-cancelable upgrade dialog. On every start it
 * opens a Branch session with the launching intent's data and routes the deep-link path. "cdp" and
 * "gdp" load a Channel or GiG by id for a signed-in user, and "refer" stores a referral hash for a
 * signed-out user and sends them to login. The `user` field is read once in onCreate and shared by
 * the header and deep-link code.
 */
package com.app.mycrogig;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.g00fy2.versioncompare.Version;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drawer listener so menu taps reach onNavigationItemSelected; onCreate registers
 * this activity on the NavigationView.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    /**
     * Toggled together with loadingLayout by showLoading. Both stay null until onCreate looks them
     * up, which is why showLoading checks for null.
     */
    private View containerLayout;
    /**
     * Header view of the NavigationView; updateUserInfo needs it, so onCreate assigns it before
     * calling that method.
     */
    private View headerLayout;
    private View loadingLayout;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Snapshot of the Parse user taken in onCreate. Later ParseUser.logOut calls in this class do
     * not reset it, so the deep-link null checks see the state from creation time.
     */
    public ParseUser user;
    /**
     * Sent unchanged as the "parentScreenType" extra to the compose and channel screens; nothing
     * in this class reassigns it.
     */
    private int screenType = 5;

    /**
     * Fetches update rules in the background and, inside the callback, may show an upgrade dialog
     * built on the given context. It returns at once, so callers get no result.
     */
    public void versionUpdateQuery(final Context context) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ForceUpdate");
        // With a limit of one the loop below runs at most once, and no sort order is set, so the
        // row used is whichever the server returns first.
        query.setLimit(1);
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> vUpdate, ParseException e) {
                // A failed query is only logged; no dialog appears and the app carries on.
                if (e != null) {
                    Log.e(TAG,"ERROR: "+e.getLocalizedMessage());
                    e.printStackTrace();
                } else {
                    // An empty result skips the loop, so no dialog is shown.
                    for (int i = 0; i < vUpdate.size(); i++) {
                        Log.d(TAG, "PostList size: " + vUpdate.size());

                        ParseObject vObj = vUpdate.get(i);
                        Log.e(TAG, "VUPDATE: "+vObj.toString());

                        AlertDialog alertDialog = null;

                        String droid_last_major = vObj.getString("droid_last_major");
                        String droid_curr_v = vObj.getString("droid_curr_v");
                        Boolean is_droid_force = vObj.getBoolean("is_droid_force");

                        // The force flag picks the field to compare against. Example: the app is
                        // 1.2.0, droid_curr_v is 1.3.0 and droid_last_major is 1.0.0. Forced,
                        // 1.2.0 is lower than 1.3.0, so the dialog shows. Not forced, 1.2.0 is not
                        // lower than 1.0.0, so nothing shows.
                        if (is_droid_force) {
                            Log.e(TAG,"VUPDATE:  " + BuildConfig.VERSION_NAME + " and "+droid_curr_v);
                            // Version compares the strings part by part, not alphabetically, so
                            // 1.10.0 counts as higher than 1.9.0.
                            if(new Version(BuildConfig.VERSION_NAME).isLowerThan(droid_curr_v)){
                                alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setTitle("Update Available");
                                alertDialog.setMessage("We have made some changes to make MycroGig app even better. Please upgrade to the new and improved app.");
                                // The only button opens the store page and signs the Parse user
                                // out. The button also closes the dialog, but onResume runs this
                                // check again, so returning without updating brings the dialog
                                // back.
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Upgrade",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                openPlayStorePage(context,BuildConfig.APPLICATION_ID);
                                                ParseUser.logOut();
                                            }
                                        });
                                alertDialog.show();
                                // Applied after show but still in force on the showing dialog.
                                // Back presses and outside taps cannot close it, which leaves
                                // Upgrade as the only way out.
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.setCancelable(false);
                            }
                        } else {
                            // Non-forced path: only a version below the last major release
                            // triggers the same dialog.
                            if(new Version(BuildConfig.VERSION_NAME).isLowerThan(droid_last_major)){
                                alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setTitle("Update Available");
                                alertDialog.setMessage("We have made some changes to make MycroGig app even better. Please upgrade to the new and improved app.");
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Upgrade",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                openPlayStorePage(context,BuildConfig.APPLICATION_ID);
                                                ParseUser.logOut();
                                            }
                                        });
                                alertDialog.show();
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.setCancelable(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Tries the store app's market URI first. If no activity can handle it, the caught
     * ActivityNotFoundException switches to the web page for the same package name.
     */
    public static void openPlayStorePage(Context act, String myPackageName) {
        try {
            // prefer to open the Play Store app if installed.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myPackageName)));
        } catch (ActivityNotFoundException anf) {
            // open Play Store in browser as fallback
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myPackageName)));
        }
    }

    /**
     * Order matters here: the layout must be set before any findViewById, and the toolbar must be
     * the action bar before the drawer toggle uses it. headerLayout, containerLayout and
     * loadingLayout must be assigned before showLoading and updateUserInfo run at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        user = ParseUser.getCurrentUser();
        // The first of two update checks on launch, because onResume follows onCreate and calls
        // the same method.
        versionUpdateQuery(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a fresh chooser view and dialog, so no dialog state carries
                // over between taps.
                View newV = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_compose_select, null);

                // Declared final so the button listeners below can dismiss it. Each button
                // dismisses it before starting its screen, so the chooser is not left open behind
                // the new activity.
                final AlertDialog alertD = new AlertDialog.Builder(MainActivity.this).create();
                ImageButton cMycroGigBtn = (ImageButton)newV.findViewById(R.id.createMycroGigBtn);
                cMycroGigBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("BTN CLICKED","Create Btn Clicked: createMycroGigBtn");
                        alertD.dismiss();
                        Intent intent = new Intent(MainActivity.this, ComposeActivity.class);
                        intent.putExtra("parentScreenType", screenType);
                        startActivity(intent);
                    }
                });

                ImageButton cPrivChannelBtn = (ImageButton)newV.findViewById(R.id.createPrivateChannelBtn);
                cPrivChannelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("BTN CLICKED","Create Btn Clicked: createPrivateChannelBtn");
                        alertD.dismiss();
                        Intent intent = new Intent(MainActivity.this, ComposeChannelActivity.class);
                        // The two channel buttons differ only in this extra, "private" here and
                        // "public" below.
                        intent.putExtra("channelType","private");
                        intent.putExtra("parentScreenType", screenType);
                        startActivity(intent);
                    }
                });

                ImageButton cPubChannelBtn = (ImageButton)newV.findViewById(R.id.createPublicChannelBtn);
                cPubChannelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("BTN CLICKED","Create Btn Clicked: createPublicChannelBtn");
                        alertD.dismiss();
                        Intent intent = new Intent(MainActivity.this, ComposeChannelActivity.class);
                        intent.putExtra("channelType","public");
                        intent.putExtra("parentScreenType", screenType);
                        startActivity(intent);
                    }
                });

                ImageButton dBtn = (ImageButton)newV.findViewById(R.id.dismissBtn);
                dBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("BTN CLICKED","Create Btn Clicked: dismissBtn");
                        alertD.dismiss();
                    }
                });

                // The view is attached after all four buttons are wired, and the dialog is shown
                // only then.
                alertD.setView(newV);
                alertD.show();
            }
        });

        containerLayout = findViewById(R.id.container);
        loadingLayout = findViewById(R.id.loading_layout);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the toolbar's hamburger icon to the drawer. syncState sets the icon to match
        // whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Set up navigation drawer listener
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Featured as checked to match the fragment created just below.
        navigationView.setCheckedItem(R.id.nav_featured);
        headerLayout = navigationView.getHeaderView(0);
        // createFeaturedFragment calls showLoading(false) straight away, so by the end of onCreate
        // the container is visible and the loading layout hidden.
        showLoading(true);
        createFeaturedFragment();
        updateUserInfo();
    }

    /**
     * The Branch session is opened on every start with the launching intent's data URI. Its
     * callback routes the link parameters.
     */
    @Override
    public void onStart() {
        super.onStart();
        Branch.sessionBuilder(this).withCallback(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // With an error the callback only logs at the bottom; no navigation happens.
                if (error == null) {
                    Log.e("sessions params :", Branch.getInstance().getLatestReferringParams().toString());
                    Log.e("install params :", Branch.getInstance().getFirstReferringParams().toString());
                    // params are the deep linked params associated with the link that the user clicked before showing up
                    if (referringParams.has("$android_deeplink_path")) {
                        try {

                            switch (referringParams.getString("$android_deeplink_path")) {
                                // "promo" links are only logged.
                                case "promo":
                                    Log.e("PROMO", "Promo Received");
                                    break;
                                case "cdp":
                                    // Channel links are ignored when no user was signed in at
                                    // onCreate.
                                    if(user!=null) {
                                        String id = referringParams.getString("id");
                                        // An optional "invite" parameter chooses the flow below;
                                        // if it is absent, the channel simply opens.
                                        String invite = referringParams.has("invite")?referringParams.getString("invite"):null;
                                        ParseQuery<ParseObject> query = new ParseQuery<>("Channel");
                                        query.getInBackground(id, new GetCallback<ParseObject>() {
                                            public void done(final ParseObject chObj, ParseException e) {
                                                // A missing id comes back as an error, and gets the "does not exist" dialog.
                                                if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                                                    if(chObj != null) {
                                                        String title = chObj.getString("title");
                                                        String desc = chObj.getString("description");
                                                        boolean isPrivate = chObj.getBoolean("isPrivate");
                                                        Number subr_c = chObj.getNumber("subscriber_c");
                                                        String posterEmail = chObj.getString("postedByUsrEmail");

                                                        // Three outcomes. With no invite, the channel detail
                                                        // screen opens directly. With invite "true" on a
                                                        // private channel, the user is subscribed and told
                                                        // to wait for a moderator, with no navigation. With
                                                        // invite "true" on a public channel, the user is
                                                        // subscribed, an email is sent, and Ok opens the
                                                        // channel. Any other invite value, such as "false",
                                                        // does nothing.
                                                        if(invite == null) {
                                                            Intent intent = new Intent(MainActivity.this, CDPActivity.class);
                                                            // The intent reads title and description from chObj
                                                            // again; the same extras are built in the
                                                            // public-invite Ok handler below.
                                                            intent.putExtra("channelID", chObj.getObjectId());
                                                            intent.putExtra("title", chObj.getString("title"));
                                                            intent.putExtra("PostMessage", chObj.getString("description"));
                                                            intent.putExtra("gigDescription", chObj.getString("description"));
                                                            intent.putExtra("parentScreenType", screenType);
                                                            startActivity(intent);
                                                        } else if(invite.equals("true") && isPrivate) {

                                                            ParseHelper.unsubscribeChannel(chObj);
                                                            ParseHelper.subscribeChannel(chObj);

                                                            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                                                                    .setTitle("Congratulations")
                                                                    .setMessage("You have successfully subscribed to MycroGig Channel " + chObj.getString("title")+". Please wait for the moderator to verify.")
                                                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                        }
                                                                    })
                                                                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int which) {

                                                                        }
                                                                    }).create();

                                                            alertDialog.show();
                                                        } else if(invite.equals("true") && !isPrivate) {

                                                            ParseHelper.unsubscribeChannel(chObj);
                                                            ParseHelper.subscribeChannel(chObj);
                                                            // The name comes from the `user` snapshot, which the
                                                            // check at the top of this case guarantees is
                                                            // non-null.
                                                            ParseHelper.sendChannelSubscribedEmail(getApplicationContext(),chObj,user.getString("fullName"));

                                                            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                                                                    .setTitle("Congratulations")
                                                                    .setMessage("You have successfully subscribed to MycroGig Channel " + chObj.getString("title"))
                                                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                        // Only the public-invite dialog navigates on Ok; the
                                                                        // private one just closes.
                                                                        public void onClick(DialogInterface dialog, int which) {

                                                                            Intent intent = new Intent(MainActivity.this, CDPActivity.class);
                                                                            intent.putExtra("channelID", chObj.getObjectId());
                                                                            intent.putExtra("title", chObj.getString("title"));
                                                                            intent.putExtra("PostMessage", chObj.getString("description"));
                                                                            intent.putExtra("gigDescription", chObj.getString("description"));
                                                                            intent.putExtra("parentScreenType", screenType);
                                                                            startActivity(intent);
                                                                        }
                                                                    })
                                                                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int which) {

                                                                        }
                                                                    }).create();

                                                            alertDialog.show();
                                                        }
                                                    } else {
                                                        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                                                                .setTitle("Error")
                                                                .setMessage("MycroGig Channel does not exist.")
                                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                    }
                                                                })
                                                                .setNegativeButton("", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {

                                                                    }
                                                                }).create();

                                                        alertDialog.show();
                                                    }
                                                } else {
                                                    // Errors other than a missing object, such as
                                                    // network failures, are only printed, and the user
                                                    // sees nothing.
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case "gdp":
                                    if(user!=null) {
                                        final String postId = referringParams.getString("id");
                                        // Loads a GiG by the link's id. The extras use that link
                                        // id rather than the fetched object's id, and a fixed
                                        // parentScreenType of 3 instead of screenType.
                                        ParseQuery<ParseObject> query = new ParseQuery<>("GiG");
                                        query.getInBackground(postId, new GetCallback<ParseObject>() {
                                            public void done(final ParseObject gig, ParseException e) {
                                                // A missing id comes back as an error, and gets the "does not exist" dialog.
                                                if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                                                    if(gig != null) {
                                                        Intent intent = new Intent(MainActivity.this, GDPActivity.class);
                                                        intent.putExtra("PostID", postId);
                                                        intent.putExtra("PostMessage", gig.getString("gigTitle"));
                                                        intent.putExtra("gigDescription", gig.getString("description"));
                                                        intent.putExtra("parentScreenType", 3);
                                                        startActivity(intent);
                                                    } else {
                                                        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                                                                .setTitle("Error")
                                                                .setMessage("MycroGig does not exist.")
                                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                    }
                                                                })
                                                                .setNegativeButton("", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {

                                                                    }
                                                                }).create();

                                                        alertDialog.show();
                                                    }
                                                } else {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case "refer":
                                    // Referral links act only for signed-out users; signed-in
                                    // users ignore them.
                                    if(user == null) {
                                        String hash = referringParams.getString("h");

                                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor edit = prefs.edit();
                                        // commit writes synchronously, so the hash is stored
                                        // before the login screen starts.
                                        edit.putString("referral_hash", hash);
                                        edit.commit();

                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        // A new task plus finish() removes this activity, so
                                        // pressing back from login does not return here.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();

                                        // Leaves the callback at once, because this activity is
                                        // finishing.
                                        return;
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }).withData(this.getIntent().getData()).init();
    }

    /**
     * Runs the update check on every return to this screen, including coming back from the store
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        versionUpdateQuery(this);
    }

    /**
     * Shows the user's email in the drawer header and clears the post count. With no user, the
     * header keeps its layout defaults. headerLayout must already be set.
     */
    public void updateUserInfo() {
        if (user != null) {
            // User is already logged in an authenticated via Parse
            TextView userNameLabel = (TextView) headerLayout.findViewById(R.id.userName);
            TextView userPostCountLabel = (TextView)headerLayout.findViewById(R.id.userPostCount);
            userNameLabel.setText(user.getEmail());
            userPostCountLabel.setText("");
        }
    }

    /**
     * A back press first closes an open drawer and only leaves the activity when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks createFragment for a fragment. A non-null result replaces the frame content and closes
     * the drawer. Items that open screens or dialogs return null and leave the drawer as it is.
     * Returning true marks the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Log.e(TAG, "Selected a connected network");
        // Ensures the container is visible before any fragment swap.
        showLoading(false);
        int id = item.getItemId();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = createFragment(id);
        if (fragment != null) {
            // Replace fragment from the container
            fm.beginTransaction().replace(R.id.frameLayout, fragment).commit();
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }

    /**
     * Puts a new FeaturedFragment into the frame. commitAllowingStateLoss lets the transaction go
     * through even after state is saved, at the cost of that change possibly not being restored.
     */
    public void createFeaturedFragment() {
        showLoading(false);
        FragmentManager fm = getSupportFragmentManager();
        FeaturedFragment featuredFragment = FeaturedFragment.newInstance();
        fm.beginTransaction()
                .replace(R.id.frameLayout, featuredFragment).commitAllowingStateLoss();
    }

    /**
     * Flips the loading and content views in opposite directions. The null checks make it a no-op
     * for any view not yet looked up.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (containerLayout != null) {
                containerLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE, not GONE, so the hidden view still takes up its layout space.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.INVISIBLE);
            }
            if (containerLayout != null) {
                containerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onUnlink(UserNetwork network) {
    }

    /**
     * Despite its name, it returns a fragment only for nav_featured. Every other matched id
     * performs its action here (starting a screen, showing a dialog, sharing or signing out) and
     * returns null. An unmatched id returns null with no effect.
     */
    public Fragment createFragment(int menuId) {
        Fragment fragment = null;
        if (menuId == R.id.nav_featured) {
            fragment = FeaturedFragment.newInstance();
        } else if (menuId == R.id.nav_my_stuffs) {
            Intent intent = new Intent(this, MyStuffsPagerActivity.class);
            // This screen is started in a new task, unlike Settings and Messages below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (menuId == R.id.nav_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (menuId == R.id.nav_messages) {
            Intent intent = new Intent(this, MessagesActivity.class);
            startActivity(intent);
        } else if (menuId == R.id.nav_how_to) {
            View newV = LayoutInflater.from(this).inflate(R.layout.dialog_howto, null);

            // Same pattern as the compose chooser: a final dialog so the dismiss button's listener
            // can close it.
            final AlertDialog alertD = new AlertDialog.Builder(this).create();
            ImageButton dBtn = (ImageButton)newV.findViewById(R.id.dismissBtn);
            dBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("BTN CLICKED","Create Btn Clicked: dismissBtn");
                    alertD.dismiss();
                }
            });

            alertD.setView(newV);
            alertD.show();
        } else if (menuId == R.id.nav_privacy) {
            String _html = "https://appmaker.example/privacy.html";

            Uri webpage = Uri.parse(_html);
            // Opens the privacy page in whatever app handles web links.
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } else if (menuId == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String message = "MycroGig app - Micro tasks finish fast! \nDownload Now! \n\n"+"https://applink.example";
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);

            // The chooser lets the user pick the app that receives the plain-text message.
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        } else if (menuId == R.id.nav_invite) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Referral")
                    .setMessage("If you wish to share this App with friends, we offer you 10 MycroGig Dollars for each verified SignUp.")
                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the current user at tap time, not the `user` field. The hash
                            // goes into the link's "h" parameter, which the "refer" deep-link case
                            // stores as "referral_hash" on the recipient's device.
                            String hash = ParseHelper.generateMD5Hash(ParseUser.getCurrentUser().getObjectId());
                            String usersRefLink = "https://applink.example/refer?h=" + hash;
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            String message = "Please use this link to SignUp and enjoy 10 MycroGig Dollars! \n\n"+usersRefLink;
                            sendIntent.putExtra(Intent.EXTRA_TEXT, message);

                            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                            startActivity(shareIntent);
                        }
                    })
                    .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();

            alertDialog.show();
        } else if (menuId == R.id.nav_logout) {
            // Signs out, then opens login in a new task and finishes this activity, so back does
            // not return to the signed-in screen.
            ParseUser.logOut();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        return fragment;
    }
}
