/*
 * Runs the account settings screen: it loads the signed-in Parse user into the form and point
 * labels, and lets the user replace the profile picture, buy point packs, save a PayPal email,
 * request cash-outs and open payment screens. A new picture goes from the camera or the gallery
 * into uCrop and back to onActivityResult, which compresses the crop and stores it on the user;
 * photoUri carries the image location from the launch to the result. Point packs flow from
 * inAppBtnPressed through the IAPHelper listener callbacks into updatePurchase, guarded by
 * isInAppPurchaseInitiated. Cash-outs run from showPayOutDialog into executePayout, which writes a
 * PayoutRequest object and debits points_c at 1000 points per US dollar. Braintree checkout
 * fetches a client token, opens the drop-in screen and posts the returned nonce to a cloud
 * function.
 */
package com.app.mycrogig;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.hyperwallet.android.ui.receipt.HyperwalletReceiptUi;
import com.hyperwallet.android.ui.transfer.HyperwalletTransferUi;
import com.hyperwallet.android.ui.transfermethod.HyperwalletTransferMethodUi;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.facebook.ParseFacebookUtils;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the IAPHelper listener, so billing results come back through
 * onSkuListResponse, onPurchasehistoryResponse and onPurchaseCompleted. The public methods that
 * take a single View are not called anywhere in this class; that signature is the one the
 * framework requires for click handlers named in a layout.
 */
public class SettingsActivity extends AppCompatActivity implements IAPHelper.IAPHelperListener {

    /**
     * Shows either the user's initials or the remote profile image. After a crop it shows the
     * cropped file, and its drawable is read back to produce the bytes that are uploaded.
     */
    NameInitialsCircleImageView avatarImg;

    ImageButton inAppBtn;
    TextView inAppTotalLbl;

    /**
     * Shows the point balance as dollars at 1000 points per USD. It is refreshed after a
     * successful cash-out.
     */
    TextView payoutTotalLbl;
    /**
     * Shown only when the user record had isPaymentSaved set when onCreate ran; otherwise it is
     * GONE.
     */
    ImageButton payoutHistory;

    /**
     * SaveInfo writes only name and displayName back to the user; email and pwd are filled here
     * but never saved by this class.
     */
    EditText name;
    EditText displayName;
    EditText email;
    EditText pwd;

    TextView postCount;
    private static final String TAG = "SettingsActivity";
    /**
     * Each of these codes serves as both the permission request code and the activity result code.
     * They must stay distinct from BRAINTREE_REQUEST_CODE and UCrop.REQUEST_CROP because
     * onActivityResult picks its branch by comparing codes.
     */
    private final static int ATTACH_MEDIA_CODE = 5;
    private final static int CAMERA_CAPTURE_CODE = 6;
    /**
     * Holds the camera output URI from launch until the result, or the picked gallery URI;
     * onActivityResult uses it as the crop source.
     */
    public Uri photoUri;


    /**
     * Marks results from the Braintree drop-in screen in onActivityResult.
     */
    final int BRAINTREE_REQUEST_CODE = 1;
    /**
     * Assigned only on the success path of onBraintreeSubmit, and read again in postNonceToServer,
     * so it stays null until a client token has been fetched successfully.
     */
    private DropInRequest dropInRequest;

    /**
     * All three Hyperwallet UI objects are created together in onCreate, and only when
     * isPaymentSaved is true. Otherwise they stay null, which showPayOutHistory and
     * showHyperwalletOptions rely on not happening.
     */
    private HyperwalletReceiptUi mHyperwalletReceiptUi;
    private HyperwalletTransferMethodUi mHyperwalletTransferMethodUi;
    private HyperwalletTransferUi mHyperwalletTransferUi;


    /*------------- IAP Code Starts ------------- */

    HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<String, SkuDetails>();

    /**
     * Product ids handed to IAPHelper. Their details come back into skuDetailsHashMap, which
     * onSkuListResponse replaces as a whole. The same strings must match the switch cases in
     * onSkuListResponse and updatePurchase, or a pack gets no labels and credits 0 points.
     */
    private List<String> skuList = Arrays.asList(
            "dl.mg.100_points_pack", "dl.mg.500_points_pack","dl.mg.1000_points_pack","dl.mg.10000_points_pack"
    );

    /**
     * A new helper is built on each inAppBtnPressed call. Its connection ends after a purchase is
     * credited successfully, or in onDestroy.
     */
    IAPHelper iapHelper;

    /**
     * Bound to the views of the most recently inflated in-app dialog by inAppBtnPressed. They stay
     * null until then, and onSkuListResponse writes the store titles and prices into them.
     */
    private TextView btn1TitleLbl,btn1SubTitleLbl,btn1DescLbl;
    private TextView btn2TitleLbl,btn2SubTitleLbl,btn2DescLbl;
    private TextView btn3TitleLbl,btn3SubTitleLbl,btn3DescLbl;
    private TextView btn4TitleLbl,btn4SubTitleLbl,btn4DescLbl;

    /**
     * Set true when the purchase dialog opens and cleared by the first completed purchase, so one
     * opened dialog credits at most one purchase through updatePurchase.
     */
    private Boolean isInAppPurchaseInitiated = false;

    /*------------- IAP Code Ends ------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views, fills them from the cached Parse user, wires the avatar picker and
        // decides from isPaymentSaved whether the payout history button and the Hyperwallet
        // helpers exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        ParseUser currentUser = ParseUser.getCurrentUser();
        // The fetch runs asynchronously, so the reads below use whatever the cached user holds at
        // this moment, not the fetched result.
        currentUser.fetchInBackground();

        postCount = (TextView) findViewById(R.id.postCount);

        inAppTotalLbl = findViewById(R.id.inAppTotalLbl);
        payoutTotalLbl = (TextView) findViewById(R.id.payoutTotalLbl);
        inAppBtn = (ImageButton) findViewById(R.id.inAppBtn);
        payoutHistory = (ImageButton) findViewById(R.id.payoutHistory);

        avatarImg = (NameInitialsCircleImageView) findViewById(R.id.avatarImg);
        // Tapping the avatar offers two sources. Both end in onActivityResult, which passes the
        // image to uCrop before anything is uploaded.
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this)
                        .setMessage("Please select image source.")
                        .setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The camera path needs both CAMERA and READ_EXTERNAL_STORAGE. If
                                // either is missing it asks for both under CAMERA_CAPTURE_CODE,
                                // and nothing here opens the camera after the grant, so the user
                                // has to tap again.
                                if (ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(SettingsActivity.this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_CAPTURE_CODE);
                                } else {
                                    if (ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // A millisecond timestamp plus .jpg gives each capture its
                                        // own file in the cache folder, so an earlier capture is
                                        // never reused as the crop source.
                                        photoUri = getCacheImagePath("" + System.currentTimeMillis() + ".jpg");
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        // If no app on the device handles ACTION_IMAGE_CAPTURE,
                                        // the tap silently does nothing, although photoUri has
                                        // already been replaced.
                                        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivityForResult(cameraIntent, CAMERA_CAPTURE_CODE);
                                        }
                                    } else {
                                        ActivityCompat.requestPermissions(SettingsActivity.this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_CAPTURE_CODE);
                                    }
                                }
                            }
                        })
                        .setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Returns right after asking for permission; the picker opens only
                                // on a later tap once READ_EXTERNAL_STORAGE is granted.
                                if (ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(SettingsActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, ATTACH_MEDIA_CODE);
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setType("image/*");
                                startActivityForResult(intent, ATTACH_MEDIA_CODE);
                            }
                        })
                        .create();
                dialog.show();
            }
        });

        name = (EditText) findViewById(R.id.name);
        displayName = (EditText) findViewById(R.id.displayName);
        email = (EditText) findViewById(R.id.email);
        pwd = (EditText) findViewById(R.id.pwd);

        if (currentUser != null) {
            // points_c must be present, because intValue is called on it directly. The dollar
            // label divides by 1000, e.g. 2500 points gives "2.50 USD". String.format uses the
            // default locale, so some locales show a comma as the decimal separator.
            Number pointsTotal = currentUser.getNumber("points_c");
            postCount.setText("Posts: " + currentUser.getNumber("posts_c"));
            inAppTotalLbl.setText("" + pointsTotal.intValue());


            float payoutHistoryTotal = pointsTotal.floatValue() / 1000.0F;
            payoutTotalLbl.setText(String.format("%.2f", payoutHistoryTotal) + " USD");

            // Gives the payout label a rounded background with a 3 pixel corner size on all four
            // corners.
            ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, 3)
                    .build();

            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
            ViewCompat.setBackground(payoutTotalLbl, shapeDrawable);

            // With a stored profileImg the view gets both the initial and the image URL; without
            // one it shows only the initial on a gray circle. Either way, fullName must be
            // non-empty, because its first character is taken as the initial.
            ParseFile profileImgFile = currentUser.getParseFile("profileImg");
            if (profileImgFile != null) {

                NameInitialsCircleImageView.ImageInfo imageInfo = new NameInitialsCircleImageView.ImageInfo.Builder(currentUser.getString("fullName").charAt(0) + "") // Initials to display
                        .setTextColor(android.R.color.primary_text_dark) // Color of text
                        .setImageUrl(profileImgFile.getUrl()) // Set image url to display
                        .setCircleBackgroundColorRes(android.R.color.darker_gray)
                        .build();  // build the ImageInfo object

                avatarImg.setImageInfo(imageInfo); // adding ImageInfo to CircleImageView

            } else {
                NameInitialsCircleImageView.ImageInfo imageInfo = new NameInitialsCircleImageView.ImageInfo.Builder(currentUser.getString("fullName").charAt(0) + "") // Initials to display
                        .setTextColor(android.R.color.primary_text_dark) // Color of text
                        .setCircleBackgroundColorRes(android.R.color.darker_gray)
                        .build();  // build the ImageInfo object

                avatarImg.setImageInfo(imageInfo); // adding ImageInfo to CircleImageView
            }

            // Fills the form from the cached user fields. The email comes from the built-in email
            // field rather than a custom key.
            name.setText(currentUser.getString("fullName"));
            displayName.setText(currentUser.getString("handle"));
            pwd.setText(currentUser.getString("password"));
            email.setText(currentUser.getEmail());
        }

        // test post item
        List<PostItem> objects = new ArrayList<PostItem>();
        PostItem item = new PostItem();
        item.content = "hello c";
        item.description = "hello d";
        item.link = "google.com";
        objects.add(item);
        item.parentControllerType = -1;


        // credit points earned from gigs, answers and referrals
        ParseHelper.collectPointsFromGigs();
        // These point collections run every time the screen is created, before the payment flag is
        // read.
        ParseHelper.collectPointsFromAnswers();

        ParseHelper.collectPointsFromReferrals();

        // check to see if payment account exists for the user
        // if so - make payoutHistory visible

        Boolean isPaymentSavedFlag = currentUser.getBoolean("isPaymentSaved");
        // A saved payment account shows the history button and builds the Hyperwallet receipt,
        // transfer-method and transfer helpers with the same authentication provider. Without one,
        // the helpers stay null until a later onCreate sees the flag.
        if(isPaymentSavedFlag){
            payoutHistory.setVisibility(View.VISIBLE);

            TestAuthenticationProvider authenticationProvider = new TestAuthenticationProvider();
            mHyperwalletReceiptUi = HyperwalletReceiptUi.getInstance(authenticationProvider);
            mHyperwalletTransferMethodUi = HyperwalletTransferMethodUi.getInstance(getApplicationContext(), authenticationProvider);
            mHyperwalletTransferUi = HyperwalletTransferUi.getInstance(authenticationProvider);
        }
        else{
            payoutHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a content URI for a file in the camera subfolder of the external cache, creating the
     * folder if needed. The authority is the package name plus ".provider", and it must match a
     * FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
     */
    private Uri getCacheImagePath(String fileName) {
        File path = new File(getExternalCacheDir(), "camera");
        if (!path.exists()) path.mkdirs();
        File image = new File(path, fileName);
        return FileProvider.getUriForFile(SettingsActivity.this, getPackageName() + ".provider", image);
    }

    /**
     * Sends the payment nonce with a fixed amount string to the postBraintreeCheckout cloud
     * function. The reply is only logged; nothing on screen or on the user record changes here.
     */
    public void postNonceToServer(String nonce) {

        Log.e("BRAINTREE", "Payment Selection Result: " + nonce);

        HashMap<String, String> params = new HashMap<String, String>();

        String amountStr = "0.01";
        params.put("amount", amountStr);
        params.put("nonce", nonce);

        dropInRequest.getPayPalRequest();

        ParseCloud.callFunctionInBackground("postBraintreeCheckout", params, new FunctionCallback<Map<String, Object>>() {
            @Override
            public void done(Map<String, Object> resultObj, ParseException e) {
                if (e == null){
                    Log.e("BRAINTREE", "Checkout: "+resultObj);

                    try{
                        // Wraps the result map as JSON. A missing "transaction" on a successful
                        // reply makes getJSONObject throw, and the catch below just prints the
                        // stack trace.
                        JSONObject resultsJsonObj = new JSONObject(resultObj);
                        ParseHelper.LongLog.e("BRAINTREE",resultsJsonObj.toString());

                        // The payer email is logged only when success is true and the transaction
                        // carries a paypal object with payerEmail; a reply without "success" is
                        // ignored.
                        if(resultsJsonObj.has("success")){
                            Boolean success = resultsJsonObj.getBoolean("success");
                            if(success){
                                JSONObject transactionJSONObj = resultsJsonObj.getJSONObject("transaction");
                                if(transactionJSONObj.has("paypal")){
                                    JSONObject paypal = transactionJSONObj.getJSONObject("paypal");
                                    if(paypal.has("payerEmail")) {
                                        Log.e("BRAINTREE", "payerEmail = " + paypal.getString("payerEmail"));
                                    }
                                }
                            }
                            else{
                                Log.e("BRAINTREE", "ERROR - fail");
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                else{
                    Log.e("BRAINTREE", "Token Error:"+e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Dispatches three result flows by request code: Braintree drop-in, uCrop output, and camera
     * or gallery picks, which are forwarded into uCrop. The Braintree check is a separate if, so a
     * Braintree result then falls through the crop/else chain without matching anything there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == BRAINTREE_REQUEST_CODE){
            if (resultCode == RESULT_OK) {
                // Reads the DropInResult from its extra and forwards only the nonce string to
                // postNonceToServer.
                DropInResult result = data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);

                // send the payment method nonce to the server
                String nonce = result.getPaymentMethodNonce().getNonce();
                this.postNonceToServer(nonce);
            }
            else if (resultCode == RESULT_CANCELED) {
                // the user canceled
                Log.e("BRAINTREE", "user canceled");
            }
            else {
                // an exception is delivered with the result
                Exception error = (Exception) data.getSerializableExtra(DropInResult.EXTRA_ERROR);
                // For any result code other than OK or CANCELED, the drop-in screen puts its
                // exception in the EXTRA_ERROR extra, and it is only logged.
                Log.e("BRAINTREE", "Error : " + error.toString());
            }
        }

        // The crop result is displayed first and then read back from the view. The bitmap is
        // compressed to JPEG at quality 35 out of 100, wrapped as profileImg.jpg and saved on the
        // user in the background. A save failure only prints the stack trace, while the new image
        // stays on screen.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                avatarImg.setImageURI(resultUri);
                avatarImg.setVisibility(View.VISIBLE);

                ParseUser currentUser = ParseUser.getCurrentUser();
                if (currentUser != null && avatarImg.getDrawable() != null) {
                    // The uploaded bytes come from the bitmap the view decoded, not from the
                    // cropped file itself.
                    Bitmap bitmap = ((BitmapDrawable) avatarImg.getDrawable()).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 35, stream);

                    byte[] byteArray = stream.toByteArray();
                    ParseFile file = new ParseFile("profileImg.jpg", byteArray);

                    currentUser.put("profileImg", file);
                    currentUser.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {

                            if (e == null) {
                                Log.e(TAG, "Profile Img Saved to Parse ");
                            } else {
                                e.printStackTrace();
                            }

                        }
                    });

                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // On a crop error the message from UCrop.getError is shown as a short toast;
                // nothing is uploaded.
                Toast.makeText(getApplicationContext(), UCrop.getError(data).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {

            // A camera result has no data of its own; the image is the file behind photoUri, set
            // when the camera was launched.
            if (requestCode == CAMERA_CAPTURE_CODE) {
                if (resultCode == RESULT_OK) {
                    try {

                        Log.w(TAG, "PhotoUri: " + photoUri.getPath());
                        UCrop.Options options = new UCrop.Options();

                        // Both sources crop into the same cache file, so each crop overwrites the
                        // previous one. The output is fixed at a 16:9 aspect ratio and capped at
                        // 800 by 450 pixels.
                        UCrop.of(photoUri, Uri.fromFile(new File(getCacheDir(), "test_crop_filename.png")))
                                .withOptions(options)
                                .withAspectRatio(16, 9)
                                .withMaxResultSize(800, 450)
                                .start(SettingsActivity.this);
                    } catch (Exception ex) {
                        Log.e(TAG, "FNF exception. Maybe out of storage space?");
                        ex.printStackTrace();
                    }
                }
            } else if (requestCode == ATTACH_MEDIA_CODE) {
                if (resultCode == RESULT_OK) {

                    // For a gallery pick, the chosen image's URI arrives in the result intent and
                    // replaces photoUri as the crop source.
                    photoUri = data.getData();
                    Log.w(TAG, "PhotoUri: " + photoUri.getPath());
                    UCrop.Options options = new UCrop.Options();

                    UCrop.of(photoUri, Uri.fromFile(new File(getCacheDir(), "test_crop_filename.png")))
                            .withOptions(options)
                            .withAspectRatio(16, 9)
                            .withMaxResultSize(800, 450)
                            .start(SettingsActivity.this);
                }
            }

        }
    }

    /**
     * Does nothing while no SKU details have arrived. For an id missing from a non-empty map, get
     * returns null and that null is passed to the helper.
     */
    private void launch(String sku) {
        if (!skuDetailsHashMap.isEmpty()) {
            iapHelper.launchBillingFLow(skuDetailsHashMap.get(sku));
        }
    }

    /**
     * Keeps the details map for launch and fills each pack's three labels with its title,
     * description, and price plus currency code. This assumes inAppBtnPressed has already bound
     * the label fields.
     */
    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsHashMap) {
        this.skuDetailsHashMap = skuDetailsHashMap;

        for (Map.Entry<String, SkuDetails> mapElement : skuDetailsHashMap.entrySet()) {
            String key = mapElement.getKey();
            SkuDetails skuDetails = mapElement.getValue();

            String title = skuDetails.getTitle();
            // Store titles can carry a parenthesised suffix, which is cut at the first '('. For
            // example, "100 Points (MyApp)" becomes "100 Points " with the trailing space kept.
            if (skuDetails.getTitle().contains("(")) {
                title = skuDetails.getTitle().substring(0, skuDetails.getTitle().indexOf('('));
            }

            // Each product id feeds one button row. Ids outside the four known packs are skipped.
            switch (key) {
                case "dl.mg.100_points_pack":
                    btn1TitleLbl.setText(title);
                    btn1SubTitleLbl.setText(skuDetails.getDescription());
                    btn1DescLbl.setText(skuDetails.getPrice() + " " + skuDetails.getPriceCurrencyCode());
                    break;
                case "dl.mg.500_points_pack":
                    btn2TitleLbl.setText(title);
                    btn2SubTitleLbl.setText(skuDetails.getDescription());
                    btn2DescLbl.setText(skuDetails.getPrice() + " " + skuDetails.getPriceCurrencyCode());
                    break;
                case "dl.mg.1000_points_pack":
                    btn3TitleLbl.setText(title);
                    btn3SubTitleLbl.setText(skuDetails.getDescription());
                    btn3DescLbl.setText(skuDetails.getPrice() + " " + skuDetails.getPriceCurrencyCode());
                    break;
                case "dl.mg.10000_points_pack":
                    btn4TitleLbl.setText(title);
                    btn4SubTitleLbl.setText(skuDetails.getDescription());
                    btn4DescLbl.setText(skuDetails.getPrice() + " " + skuDetails.getPriceCurrencyCode());
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase item : purchases) {
                item.getSku();
            }
        }
    }

    /**
     * Credits only while isInAppPurchaseInitiated is true and clears the flag first. A second
     * completion callback before the dialog is opened again is only logged.
     */
    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        Log.e(TAG, "InApp purchase attempt count!");

        if(isInAppPurchaseInitiated) {

            isInAppPurchaseInitiated = false;

            Toast.makeText(getApplicationContext(), "Purchase Successful", Toast.LENGTH_SHORT).show();
            updatePurchase(purchase);
        }

    }

    /**
     * Maps the purchased product id to points: 100, 500, 1000 or 10000. Any other id gives 0, and
     * then nothing is written to the user.
     */
    private void updatePurchase(Purchase purchase){
        String purchasedSKU = purchase.getSku();

        final int pointsToCredit;

        switch (purchasedSKU) {
            case "dl.mg.100_points_pack":
                Log.e(TAG, "100 points purchased");
                pointsToCredit = 100;
                break;
            case "dl.mg.500_points_pack":
                Log.e(TAG, "500 points purchased");
                pointsToCredit = 500;
                break;
            case "dl.mg.1000_points_pack":
                Log.e(TAG, "1000 points purchased");
                pointsToCredit = 1000;
                break;
            case "dl.mg.10000_points_pack":
                Log.e(TAG, "10000 points purchased");
                pointsToCredit = 10000;
                break;
            default:
                pointsToCredit = 0;
                break;
        }

        if(pointsToCredit >0){
            final ParseUser currentUser = ParseUser.getCurrentUser();
            // The increment is applied to the user and saved in the background. The label is
            // refreshed only after the save succeeds, and only then is the billing connection
            // ended; on failure the connection stays open until onDestroy.
            currentUser.increment("points_c",pointsToCredit);
            currentUser.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if(e==null){
                        inAppTotalLbl.setText(""+currentUser.getNumber("points_c"));
                        iapHelper.endConnection();
                    }
                    else{
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * Ends the billing connection if a purchase dialog was ever opened; iapHelper is null
     * otherwise.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iapHelper != null) {
            iapHelper.endConnection();
        }
    }

    /**
     * Validates a cash-out of 5, 10 or 25 dollars against the points snapshot and the last payout
     * time. If the user has a payment account, it saves a PayoutRequest, then debits the points
     * and stamps payoutTimestamp; without an account it creates one instead.
     */
    private void executePayout(int amount, int currentPoints, Number payoutTimeStampMS){

        int pointsToDeduct = 0;
        boolean isAllowed = true;
        boolean isPointsEligible = true;

        // only one cash-out per week
        if(payoutTimeStampMS != null){
            // A missing or zero timestamp means no earlier payout, so the weekly limit does not
            // apply.
            if(payoutTimeStampMS.longValue() != 0){
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int before
                // widening. For example, a payout 3 days ago gives 259,200,000 ms, which is below
                // the limit, so the request is refused.
                long mLast = 7 * 24 *60 *60 * 1000;
                long mNow = System.currentTimeMillis();

                if( (mNow - payoutTimeStampMS.longValue()) < mLast){
                    isAllowed = false;
                }
            }
        }

        // Each dollar costs 1000 points. An amount outside 5, 10 and 25 leaves pointsToDeduct at 0
        // and the request counted as eligible; the dialog buttons pass only these three values.
        switch (amount) {
            case 5:
                pointsToDeduct = 5000;
                if(currentPoints < pointsToDeduct){
                    isPointsEligible = false;
                }
                break;
            case 10:
                pointsToDeduct = 10000;
                if(currentPoints < pointsToDeduct){
                    isPointsEligible = false;
                }
                break;
            case 25:
                pointsToDeduct = 25000;
                if(currentPoints < pointsToDeduct){
                    isPointsEligible = false;
                }
                break;
        }

        // The points check is reported first, then the weekly limit, and only then is the payment
        // account checked.
        if(isPointsEligible) {
            if(isAllowed) {

                ParseUser currentUser = ParseUser.getCurrentUser();
                Boolean isPayAccountCreated = currentUser.getBoolean("isPaymentSaved");
                // Without a payment account, no request is written. An account is created, and the
                // user must start the cash-out again.
                if(isPayAccountCreated) {

                    // create a pay out request

                    ParseObject payoutRequest = new ParseObject("PayoutRequest");
                    // The request stores the name, email, object id, Hyperwallet pay token and
                    // PayPal email, and starts with isPayoutComplete false.
                    payoutRequest.put("postedByUsrName", currentUser.getString("fullName"));
                    payoutRequest.put("postedByUsrEmail",currentUser.getEmail());
                    payoutRequest.put("postedByUser",currentUser.getObjectId());

                    // The amount is stored as text with two decimals, e.g. 5 gives "5.00",
                    // formatted in the default locale.
                    payoutRequest.put("payoutAmount",""+ String.format("%.2f", (float) amount));
                    payoutRequest.put("payoutDestToken",currentUser.getString("payToken"));
                    payoutRequest.put("payoutEmail",currentUser.getString("paypalEmail"));

                    payoutRequest.put("isPayoutComplete",false);

                    // A final copy is made because the anonymous callback below can only capture
                    // final or effectively final locals.
                    final int finalPointsToDeduct = pointsToDeduct;
                    payoutRequest.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if(e ==null){
                                Log.e(TAG, "Payout Request sent for moderation.");

                                // Taken off on the server, so points credited there since this
                                // user was loaded are kept.
                                currentUser.increment("points_c",-finalPointsToDeduct);
                                // The debit and the new payout time go out in the same user save.
                                // That timestamp is what the weekly check reads on the next
                                // cash-out.
                                currentUser.put("payoutTimestamp",System.currentTimeMillis());
                                currentUser.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(ParseException e) {
                                        if(e ==null){
                                            Log.e(TAG, "success!");

                                            // The labels use the saved total; for example, 7200 -
                                            // 5000 leaves 2200 points, shown as "2.20 USD".
                                            int newPointsTotal = currentUser.getNumber("points_c").intValue();
                                            inAppTotalLbl.setText(""+newPointsTotal);

                                            payoutTotalLbl.setText(String.format("%.2f", newPointsTotal / 1000.0F) + " USD");

                                            AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                                            dialog.setTitle("Success");
                                            dialog.setMessage("Payout Request sent. We will process your request within 24 hours.");
                                            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    // do nothing here
                                                }
                                            });
                                            dialog.show();
                                        }
                                        else{
                                            AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                                            dialog.setTitle("Error");
                                            dialog.setMessage(e.getLocalizedMessage());
                                            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    // do nothing here
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                });
                            }
                            else{
                                // If the PayoutRequest save fails, no points are debited and no
                                // timestamp is set; only the error is shown.
                                Log.e("HYPER","Error:"+e.getLocalizedMessage());

                                AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                                dialog.setTitle("Error");
                                dialog.setMessage(e.getLocalizedMessage());
                                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // do nothing here
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });


                }
                else{
                    createHyperwalletUser();
                }

            }
            else{
                AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                dialog.setTitle("Error");
                dialog.setMessage("Cash-Out not permitted. Only one transaction allowed per week. Please try again later.");
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        else{
            AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
            dialog.setTitle("Error");
            dialog.setMessage("Not enough points for Cash-Out.");
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Counts any text containing '@' as an email, e.g. "a@b" passes and "ab" fails.
     */
    private boolean isEmailValid(CharSequence email) {
        return email.toString().contains("@");
    }

    /**
     * Opens the receipt list through the Hyperwallet UI. mHyperwalletReceiptUi exists only if
     * onCreate saw isPaymentSaved, which is also the only case in which the history button is
     * visible.
     */
    public void showPayOutHistory(View view) {

        Intent intentListUserReceiptActivity = mHyperwalletReceiptUi.getIntentListUserReceiptActivity(SettingsActivity.this, false);
        startActivity(intentListUserReceiptActivity);

    }

    /**
     * Asks the postHyperwalletCreateUser cloud function to create a payout user from the current
     * Parse user's hashed id, full name and email. On success it stores the returned token as
     * payToken and sets isPaymentSaved.
     */
    public void createHyperwalletUser(){

        ParseUser currentUser = ParseUser.getCurrentUser();

        // MD5 hash of the objectId is used as clientUserId
        HashMap<String, Object> params = new HashMap<String, Object>();

        // The hash gives a stable id per Parse user, so repeated calls for the same user send the
        // same clientUserId.
        params.put("clientUserId", ParseHelper.generateMD5Hash(currentUser.getObjectId()));
        params.put("firstName", currentUser.getString("fullName"));
        params.put("email",currentUser.getEmail());

        ParseCloud.callFunctionInBackground("postHyperwalletCreateUser", params, new FunctionCallback<Map<String, Object>>() {
            @Override
            public void done(Map<String, Object> resultObj, ParseException e) {
                if (e == null){
                    Log.e("HYPER", " "+resultObj);
                    // save payToken and isPaymentSaved in ParseUser

                    currentUser.put("payToken", resultObj.get("token").toString());
                    // The history button and Hyperwallet helpers are only set up in onCreate, so
                    // the new flag changes them the next time this screen is created.
                    currentUser.put("isPaymentSaved", true);
                    currentUser.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if(e ==null){
                                Log.e(TAG, "success!");

                                AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                                dialog.setTitle("Success");
                                dialog.setMessage("Payment Account Created. Please proceed with your Cash-Out.");
                                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // do nothing here
                                    }
                                });
                                dialog.show();

                            }else{
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                else{
                    // A cloud function failure is only logged; the user sees no dialog for it.
                    Log.e("HYPER","Error:"+e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Builds the cash-out dialog showing the balance, three payout buttons and the PayPal setup
     * button. Every payout button first asks for confirmation and then requires a paypalEmail on
     * the user before calling executePayout.
     */
    public void showPayOutDialog(View view){

        LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.dialog_cashout_select, null);

        /*--------------- Code Begins for Cash-Out Dialog ----------------*/
        TextView titleLbl = (TextView) v.findViewById(R.id.titleLbl);
        TextView subtitleLbl = (TextView) v.findViewById(R.id.subtitleLbl);

        final TextView myBalanceLbl = (TextView) v.findViewById(R.id.myBalanceLbl);

        final ParseUser currentUser = ParseUser.getCurrentUser();

        // The balance is read once when the dialog opens, and that snapshot is what executePayout
        // checks, even if points change while the dialog is open.
        final Number pointsTotal = currentUser.getNumber("points_c");

        myBalanceLbl.setText(""+pointsTotal);


        final TextView btn1TitleLbl = (TextView) v.findViewById(R.id.btn1TitleLbl);
        final TextView btn1DescLbl = (TextView) v.findViewById(R.id.btn1DescLbl);
        final TextView btn2TitleLbl = (TextView) v.findViewById(R.id.btn2TitleLbl);
        final TextView btn2DescLbl = (TextView) v.findViewById(R.id.btn2DescLbl);
        final TextView btn3TitleLbl = (TextView) v.findViewById(R.id.btn3TitleLbl);
        final TextView btn3DescLbl = (TextView) v.findViewById(R.id.btn3DescLbl);


        // Paypal section

        v.findViewById(R.id.paymentMethodLayout);
        final TextView paypalEmailLbl = (TextView) v.findViewById(R.id.paypalEmailLbl);
        final TextView paymentMethodTitleLbl = (TextView) v.findViewById(R.id.paymentMethodTitleLbl);
        final TextView paypalDisclaimerLbl = (TextView) v.findViewById(R.id.paypalDisclaimerLbl);

        final ImageButton paypalBtn = (ImageButton) v.findViewById(R.id.paypalBtn);

        // Once a PayPal email exists, the setup button is disabled and shows its off image, so the
        // email can be set only once from this dialog.
        if(currentUser.has("paypalEmail")){
            // user has already enabled paypal info.
            // disable paypal button and show email in paypalEmailLbl

            paypalBtn.setEnabled(false);
            paypalEmailLbl.setText(currentUser.getString("paypalEmail"));
            paypalBtn.setImageResource(R.drawable.paypal_btn_off);

        }
        else{
            paypalBtn.setEnabled(true);
            paypalEmailLbl.setText("");
        }

        // The outer dialog is created before the listeners so they can dismiss it; its view is
        // attached and shown only at the end.
        final AlertDialog alertD = new AlertDialog.Builder(this).create();

        ImageButton payout5Btn = (ImageButton) v.findViewById(R.id.payout5Btn);
        payout5Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {

                // The confirmation text comes from a string resource. Continue checks for
                // paypalEmail at that moment, so an email saved earlier in the same dialog already
                // counts.
                new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle("Confirm")
                        .setMessage(R.string.payout_5_usd_text)
                        .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (currentUser.has("paypalEmail")) {
                                    alertD.dismiss();
                                    // The payout timestamp is read fresh from the user here, while
                                    // the points come from the snapshot taken when the dialog
                                    // opened.
                                    executePayout(5, pointsTotal.intValue(), currentUser.getNumber("payoutTimestamp"));

                                } else {
                                    AlertDialog dialog2 = new AlertDialog.Builder(SettingsActivity.this).create();
                                    dialog2.setTitle("Paypal Missing");
                                    dialog2.setMessage("Please enter your paypal details below.");
                                    dialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which){
                                            // do nothing here
                                        }
                                    });
                                    dialog2.show();

                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing here
                            }
                        })
                        .create().show();

            }
        });

        // Same flow as the 5 dollar button, with 10 dollars and its own confirmation text.
        ImageButton payout10Btn = (ImageButton) v.findViewById(R.id.payout10Btn);
        payout10Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {

                new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle("Confirm")
                        .setMessage(R.string.payout_10_usd_text)
                        .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (currentUser.has("paypalEmail")) {
                                    alertD.dismiss();
                                    executePayout(10, pointsTotal.intValue(), currentUser.getNumber("payoutTimestamp"));

                                } else {
                                    AlertDialog dialog2 = new AlertDialog.Builder(SettingsActivity.this).create();
                                    dialog2.setTitle("Paypal Missing");
                                    dialog2.setMessage("Please enter your paypal details below.");
                                    dialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which){
                                            // do nothing here
                                        }
                                    });
                                    dialog2.show();

                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing here
                            }
                        })
                        .create().show();

            }
        });

        // Same flow as the 5 dollar button, with 25 dollars and its own confirmation text.
        ImageButton payout25Btn = (ImageButton) v.findViewById(R.id.payout25Btn);
        payout25Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {

                new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle("Confirm")
                        .setMessage(R.string.payout_25_usd_text)
                        .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (currentUser.has("paypalEmail")) {
                                    alertD.dismiss();
                                    executePayout(25, pointsTotal.intValue(), currentUser.getNumber("payoutTimestamp"));

                                } else {
                                    AlertDialog dialog2 = new AlertDialog.Builder(SettingsActivity.this).create();
                                    dialog2.setTitle("Paypal Missing");
                                    dialog2.setMessage("Please enter your paypal details below.");
                                    dialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which){
                                            // do nothing here
                                        }
                                    });
                                    dialog2.show();

                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing here
                            }
                        })
                        .create().show();

            }
        });

        // Prompts for a PayPal email in a plain input dialog and saves it on the user after the
        // '@' check.
        paypalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pp) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Paypal Setup");
                builder.setMessage("Get Paid via Paypal. Only one Paypal permitted per account. Please enter Paypal e-mail in the box below.");

                // The input is built with the application context, which carries no dialog theme,
                // so the text color is set to black explicitly.
                final EditText input = new EditText(SettingsActivity.this.getApplicationContext());
                input.setTextColor(Color.BLACK);

                input.setHint("Enter Paypal Email (allowed once)");
                builder.setView(input);

                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface saveDialog, int which) {

                        // The cash-out dialog closes before the input is checked, so any error or
                        // success message appears over the settings screen.
                        alertD.dismiss();

                        String payPalEmail = input.getText().toString();
                        Log.e(TAG, "Paypal Email Value : " + payPalEmail);

                        // An empty field and a value without '@' both get the same "Invalid Email
                        // Format." message.
                        if (payPalEmail.length() > 0) {
                            if (isEmailValid(payPalEmail)) {
                                // After put, the user reports the key as present right away,
                                // before the background save finishes.
                                currentUser.put("paypalEmail", "" + payPalEmail);
                                currentUser.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(ParseException e) {
                                        if(e ==null){
                                            Log.e(TAG, "success!");

                                            AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                                            dialog.setTitle("Success");
                                            dialog.setMessage("Paypal Email Saved.");
                                            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();

                                                }
                                            });
                                            dialog.show();

                                        }else{
                                            AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                                            dialog.setTitle("Error");
                                            dialog.setMessage(e.getLocalizedMessage());
                                            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    // do nothing here
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                });
                            } else {
                                AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                                dialog.setTitle("Error");
                                dialog.setMessage("Invalid Email Format.");
                                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // do nothing here
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                            dialog.setTitle("Error");
                            dialog.setMessage("Invalid Email Format.");
                            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // do nothing here
                                }
                            });
                            dialog.show();
                        }

                    }
                });
                builder.setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing here
                    }
                });

                builder.show();



            }
        });

        alertD.setView(v);
        alertD.show();

        /*--------------- Code Ends for Cash-Out Dialog ----------------*/

    }

    /**
     * Shows a dialog of Hyperwallet actions: list, select or add transfer methods, create a
     * transfer, or list receipts. Each action closes the dialog first. It depends on the
     * Hyperwallet helpers created in onCreate.
     */
    public void showHyperwalletOptions(){

        LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.dialog_hyperwallet_select, null);

        final AlertDialog alertD = new AlertDialog.Builder(this).create();

        ImageButton inApp1Btn = (ImageButton) v.findViewById(R.id.inApp1Btn);
        inApp1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                alertD.dismiss();
                Intent intentListTransferMethodActivity = mHyperwalletTransferMethodUi.getIntentListTransferMethodActivity(SettingsActivity.this, false);
                startActivity(intentListTransferMethodActivity);

            }
        });

        ImageButton inApp2Btn = (ImageButton) v.findViewById(R.id.inApp2Btn);
        inApp2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                alertD.dismiss();

                Intent intentSelectTransferMethodActivity = mHyperwalletTransferMethodUi.getIntentSelectTransferMethodActivity(SettingsActivity.this, false);
                startActivity(intentSelectTransferMethodActivity);
            }
        });

        ImageButton inApp3Btn = (ImageButton) v.findViewById(R.id.inApp3Btn);
        inApp3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                alertD.dismiss();

                Intent intentCreateTransfer = mHyperwalletTransferUi.getIntentCreateTransfer(SettingsActivity.this, false);
                startActivity(intentCreateTransfer);
            }
        });


        ImageButton inApp4Btn = (ImageButton) v.findViewById(R.id.inApp4Btn);
        inApp4Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                alertD.dismiss();

                // Opens the add-transfer-method screen preset to a US, USD, individual bank
                // account.
                Intent intentAddTransferMethodActivity = mHyperwalletTransferMethodUi.getIntentAddTransferMethodActivity(
                        SettingsActivity.this, "US", "USD",
                        "BANK_ACCOUNT", "INDIVIDUAL", false);
                startActivity(intentAddTransferMethodActivity);
            }
        });


        ImageButton receiptBtn = (ImageButton) v.findViewById(R.id.receiptBtn);
        receiptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                alertD.dismiss();

                Intent intentListUserReceiptActivity = mHyperwalletReceiptUi.getIntentListUserReceiptActivity(SettingsActivity.this, false);
                startActivity(intentListUserReceiptActivity);
            }
        });

        // This button only closes the dialog.
        ImageButton receiptBtn2 = (ImageButton) v.findViewById(R.id.receiptBtn2);
        receiptBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                alertD.dismiss();
            }
        });

        alertD.setView(v);
        alertD.show();

    }

    /**
     * Click handler that starts the Braintree checkout flow.
     */
    public void paypalInfo(View view) {
        onBraintreeSubmit();
    }

    /**
     * Fetches a client token from the postBraintreeClientToken cloud function, then opens the
     * Braintree drop-in screen for a result under BRAINTREE_REQUEST_CODE. A call error is only
     * logged.
     */
    public void onBraintreeSubmit() {

        ParseCloud.callFunctionInBackground("postBraintreeClientToken", new HashMap<String, String>(), new FunctionCallback<Map<String, Object>>() {
            @Override
            public void done(Map<String, Object> resultObj, ParseException e) {
                if (e == null) {
                    Log.e("BRAINTREE", " " + resultObj);
                    String tokenStr = resultObj.get("clientToken").toString();
                    Boolean success = (Boolean) resultObj.get("success");
                    if(success) {
                        Log.e("BRAINTREE", "TokenSuccess : "+tokenStr);
                        // Cards are disabled, so the drop-in screen offers only its other payment
                        // methods. This request is kept in dropInRequest for postNonceToServer.
                        dropInRequest = new DropInRequest().clientToken(tokenStr);
                        dropInRequest.disableCard();
                        startActivityForResult(dropInRequest.getIntent(getApplicationContext()), BRAINTREE_REQUEST_CODE);
                    } else{
                        Log.e("BRAINTREE", "TokenFail:"+resultObj);

                        // fall back to a sandbox tokenization key
                        String mockToken = "YOUR_BRAINTREE_SANDBOX_TOKENIZATION_KEY";
                        DropInRequest request = new DropInRequest().clientToken(mockToken);
                        startActivityForResult(request.getIntent(getApplicationContext()), BRAINTREE_REQUEST_CODE);
                    }
                } else {
                    Log.e("BRAINTREE", "Token Error:"+e.getLocalizedMessage());
                }
            }
        });


    }

    /**
     * Saves only fullName and handle from the form. On success it shows a dialog whose OK button
     * closes this screen; on failure it shows a toast and stays.
     */
    public void SaveInfo(View view) {

        final ParseUser currentUser = ParseUser.getCurrentUser();

        String fullName = name.getText().toString();
        String handle = displayName.getText().toString();
        if (currentUser != null) {
            currentUser.put("fullName", fullName);
            currentUser.put("handle", handle);
            currentUser.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e != null) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    } else {

                        AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
                        dialog.setTitle("Success");
                        dialog.setMessage("Info change Successfully saved");
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            public void
                            onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.dismiss();
                                // Closing happens only after the save succeeded and the user
                                // tapped OK.
                                SettingsActivity.this.finish();
                            }
                        });
                        dialog.show();

                    }
                }
            });
        }

    }

    /**
     * Opens the point-pack dialog. It sets the purchase flag, builds a fresh billing helper with
     * skuList, binds the label fields for onSkuListResponse and wires four buttons to launch. The
     * labels are assigned within this same call, before any SKU response is handled.
     */
    public void inAppBtnPressed(View view) {

        isInAppPurchaseInitiated = true;
        // Each tap replaces the helper; only the newest one is reachable for endConnection.
        iapHelper = new IAPHelper(this, this, skuList);

        LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.dialog_inapp_select, null);

        final AlertDialog alertD = new AlertDialog.Builder(this).create();
        btn1TitleLbl = (TextView) v.findViewById(R.id.btn1TitleLbl);
        btn1SubTitleLbl = (TextView) v.findViewById(R.id.btn1SubTitleLbl);
        btn1DescLbl = (TextView) v.findViewById(R.id.btn1DescLbl);
        btn2TitleLbl = (TextView) v.findViewById(R.id.btn2TitleLbl);
        btn2SubTitleLbl = (TextView) v.findViewById(R.id.btn2SubTitleLbl);
        btn2DescLbl = (TextView) v.findViewById(R.id.btn2DescLbl);
        btn3TitleLbl = (TextView) v.findViewById(R.id.btn3TitleLbl);
        btn3SubTitleLbl = (TextView) v.findViewById(R.id.btn3SubTitleLbl);
        btn3DescLbl = (TextView) v.findViewById(R.id.btn3DescLbl);
        btn4TitleLbl = (TextView) v.findViewById(R.id.btn4TitleLbl);
        btn4SubTitleLbl = (TextView) v.findViewById(R.id.btn4SubTitleLbl);
        btn4DescLbl = (TextView) v.findViewById(R.id.btn4DescLbl);


        ImageButton inApp1Btn = (ImageButton) v.findViewById(R.id.inApp1Btn);
        inApp1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                Log.e("BTN CLICKED", "Create Btn Clicked: inApp1Btn");
                alertD.dismiss();
                // Each button closes the dialog and launches its product id. While no details have
                // arrived, launch does nothing.
                SettingsActivity.this.launch("dl.mg.100_points_pack");
            }
        });

        ImageButton inApp2Btn = (ImageButton) v.findViewById(R.id.inApp2Btn);
        inApp2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                Log.e("BTN CLICKED", "Create Btn Clicked: inApp2Btn");
                alertD.dismiss();
                SettingsActivity.this.launch("dl.mg.500_points_pack");
            }
        });

        ImageButton inApp3Btn = (ImageButton) v.findViewById(R.id.inApp3Btn);
        inApp3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                Log.e("BTN CLICKED", "Create Btn Clicked: inApp3Btn");
                alertD.dismiss();
                SettingsActivity.this.launch("dl.mg.1000_points_pack");
            }
        });


        ImageButton inApp4Btn = (ImageButton) v.findViewById(R.id.inApp4Btn);
        inApp4Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {
                Log.e("BTN CLICKED", "Create Btn Clicked: inApp4Btn");
                alertD.dismiss();
                SettingsActivity.this.launch("dl.mg.10000_points_pack");
            }
        });

        // Closing with this button leaves isInAppPurchaseInitiated set, so a purchase completed
        // later is still credited once.
        ImageButton dismissBtn = (ImageButton) v.findViewById(R.id.dismissBtn);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lv) {

                Log.e("BTN CLICKED", "Create Btn Clicked: dismissBtn");
                alertD.dismiss();
            }
        });


        alertD.setView(v);
        alertD.show();


    }

    /**
     * Opens the password-change screen only for accounts whose password this app manages. A
     * loginType of 1 or 2 does nothing, any other loginType opens the screen, and with no
     * loginType, Facebook-linked accounts are skipped.
     */
    public void changePwd(View view) {
        ParseUser user = ParseUser.getCurrentUser();

        if(user.has("loginType")){
            // The stored number is cast straight to Integer before it is compared.
            int loginType = (Integer) user.getNumber("loginType");
            if(loginType == 1 || loginType == 2){
                // password is managed by a third-party authentication service
            }
            else{
                Intent intent = new Intent(SettingsActivity.this, SettingsPwdChngActivity.class);
                startActivity(intent);
            }
        }
        else{
            // check to see if user is logged in using facebook
            boolean mIsFacebookLinked = ParseFacebookUtils.isLinked(user);
            if(!mIsFacebookLinked){
                // open settings pwd activity
                Intent intent = new Intent(SettingsActivity.this, SettingsPwdChngActivity.class);
                startActivity(intent);
            }
        }


    }



}
