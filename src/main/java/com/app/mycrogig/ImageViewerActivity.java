/*
 * Shows the "gigImg" file of a GiG post in a zoomable view. With a "PostID" extra, the loading
 * layout is shown while the object is fetched. The image bytes are then downloaded in a second
 * background call and decoded into a bitmap. Loading is cleared once the object fetch returns,
 * before the image bytes arrive. The close button finishes the activity.
 */
package com.app.mycrogig;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jsibbold.zoomage.ZoomageView;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class ImageViewerActivity extends FragmentActivity {

    private static final String TAG = "LoginActivity";
    private View mMainLayout, mLoadingLayout;
    private ZoomageView main_img;
    private View button_close;
    Uri destURI;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imageviewer);

        mMainLayout = findViewById(R.id.main_layout);
        mLoadingLayout = findViewById(R.id.loading_layout);
        button_close = findViewById(R.id.button_close);
        main_img = (ZoomageView) findViewById(R.id.main_img);

        Intent intent = getIntent();
        if (intent.hasExtra("PostID")) {

            showLoading(true);
            ParseQuery<ParseObject> query = ParseQuery.getQuery("GiG");
            query.getInBackground(intent.getStringExtra("PostID"), new GetCallback<ParseObject>() {
                @Override
                public void done(final ParseObject object, final ParseException e) {
                    // Runs on success and failure alike, so the main layout reappears, possibly
                    // still empty, while the image download is still pending.
                    showLoading(false);
                    if (e == null) {
                        ParseFile image = object.getParseFile("gigImg");
                        // A post without an image leaves the view blank, with no message.
                        if (image != null) {
                            image.getDataInBackground(new GetDataCallback() {
                                @Override
                                public void done(byte[] data, ParseException e) {
                                    if (e != null) {
                                        e.printStackTrace();
                                    } else if (data != null) {
                                        // BitmapFactory returns null for bytes it cannot decode,
                                        // in which case the view is given no bitmap.
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        main_img.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    } else {
                        e.printStackTrace();
                    }
                }
            });
        }

        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * INVISIBLE rather than GONE keeps both layouts' space reserved, so swapping them does not
     * reflow the screen.
     */
    private void showLoading(boolean loading) {

        if (loading) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mMainLayout.setVisibility(View.INVISIBLE);
        } else {
            mLoadingLayout.setVisibility(View.INVISIBLE);
            mMainLayout.setVisibility(View.VISIBLE);
        }

    }

}
