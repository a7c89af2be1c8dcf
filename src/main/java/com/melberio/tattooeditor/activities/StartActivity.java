/*
 * Home screen of the app: it loads a banner and an interstitial ad, styles its labels with asset
 * fonts, and wires buttons that crop a picked image, open the saved-work gallery, share a store
 * link, open the store page for rating and open the privacy page. A picked image goes through the
 * crop library's activity, and its result arrives in onActivityResult, which forwards the cropped
 * image's URI to TattooEditorActivity. The interstitial is loaded only in onCreate, so it can
 * appear at most once per activity instance before the gallery opens. On API 23 and above,
 * onCreate also asks for any missing runtime permissions.
 */
package com.melberio.tattooeditor.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.others.PermissionHelper;
import com.melberio.tattooeditor.utils.FileSaver;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class StartActivity extends AppCompatActivity {

    /**
     * Set by the first back press and reset by a delayed task two seconds later; a second press
     * while it is true exits.
     */
    boolean backPressedOnce = false;
    /**
     * Holds a loaded interstitial, or null before loading ends, after a failed load, and once the
     * ad has been shown or has failed to show.
     */
    private InterstitialAd interstitialAd;

    ImageView            galleryButton, myWorkButton, starButton, shareButton;
    TextView             galleryText, myWorkText, shareText, rateText, titleText, privacyText;
    Uri                  imageUri;
    Bitmap               bitmap;
    private AdView bannerAd;

    public void loadBannerAd() {

        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAd.loadAd(adRequest);

    }

    /**
     * Loading is asynchronous: the field is filled only in onAdLoaded, so a tap on the my-work
     * button before then goes straight to the gallery.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.i("TAG", loadAdError.getMessage());
                        Log.i("loadAdError", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        // The callback parameter shadows the field, so the outer instance is named
                        // explicitly to store the ad.
                        StartActivity.this.interstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }
                });

    }

    /**
     * Only the crop library's request code is handled here; any other code is just passed to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the crop activity started from the gallery button
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImageView.CropResult result = CropImage.getActivityResult(data);
            FileSaver.insertImage(getContentResolver(), bitmap, System.currentTimeMillis() + "_profile.jpg", null);

            // RESULT_OK sends the cropped image's URI string, under the key "imgUri", to
            // TattooEditorActivity; the error code shows the crop error, and any other result,
            // such as a cancel, does nothing further.
            if (resultCode == RESULT_OK) {
                imageUri = result.getUri();

                Intent i = new Intent(getApplicationContext(), TattooEditorActivity.class);
                i.putExtra("imgUri", imageUri.toString());

                Log.e("ss", imageUri.toString());
                startActivity(i);

                Toast.makeText(this, "Image cropped successfully" + result.getSampleSize(), Toast.LENGTH_SHORT).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // the crop activity reported an error
                Toast.makeText(this, "Image cropping failed" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

            // Example: a press at time 0 sets the flag; a second press before 2000 ms closes the
            // screen, while a press after the reset shows the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        // The completion listener is empty, so both ad requests below are made without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        loadBannerAd();
        loadInterstitialAd();

        galleryButton = findViewById(R.id.btnGallery);
        myWorkButton = findViewById(R.id.btnMyWork);
        starButton = findViewById(R.id.btnStar);
        shareButton = findViewById(R.id.btnShare);

        galleryText = findViewById(R.id.txtGallery);
        myWorkText = findViewById(R.id.txtMyWork);
        rateText = findViewById(R.id.txtRate);
        shareText = findViewById(R.id.txtShare);
        titleText = findViewById(R.id.title);
        privacyText = findViewById(R.id.txtPrivacy);

        Typeface textFont = Typeface.createFromAsset(getAssets(), "Bite Chocolate Personal Use.ttf");
        titleText.setTypeface(textFont);

        Typeface buttonFont = Typeface.createFromAsset(getAssets(), "Cabo-Rounded-Regular.otf");
        galleryText.setTypeface(buttonFont);
        myWorkText.setTypeface(buttonFont);
        shareText.setTypeface(buttonFont);
        rateText.setTypeface(buttonFont);

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the crop library's picker with guidelines shown; because this activity is
                // passed to start, the result comes back to its onActivityResult.
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(StartActivity.this);
            }
        });

        myWorkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is loaded, MyWorkActivty is started only from
                // onAdDismissedFullScreenContent() or, when the ad can't be shown, from
                // onAdFailedToShowFullScreenContent below.
                if (interstitialAd != null) {
                    // The callback is attached right after show() is called; dismissal and a
                    // failure to show both lead on to the gallery, while a successful show only
                    // clears the field.
                    interstitialAd.show(StartActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            startActivity(new Intent(StartActivity.this,MyWorkActivty.class));

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Code to be executed when the ad failed to show full screen content.
                            interstitialAd = null;
                            startActivity(new Intent(StartActivity.this,MyWorkActivty.class));

                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // With the field cleared and no new ad loaded after this one, later
                            // taps open the gallery straight away.
                            interstitialAd = null;

                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    startActivity(new Intent(StartActivity.this,MyWorkActivty.class));
                }

            }
        });





        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // labelRes is the resource ID of the app's label, so the subject is the app name;
                // the body carries a store link built from the package name.
                int stringId = getApplicationInfo().labelRes;
                String packageName = getPackageName();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));
                String text = "Install this cool Tattoo Photo Editor: ";
                String link = "https://play.google.com/store/apps/details?id=" + packageName;
                sendIntent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
                startActivity(Intent.createChooser(sendIntent, "Share link:"));

            }
        });

        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market scheme is handled by an installed store app; when nothing handles it,
                // ActivityNotFoundException sends the same package page to a web browser instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }

            }
        });


        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                // The browsable category limits the match to activities that can open web links,
                // such as a browser.
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse("https://app-policy.example"));
                startActivity(browserIntent);

            }

        });


        // Runtime permissions exist from API 23 (M); older versions grant them at install time, so
        // the check is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper permissionHelper = PermissionHelper.getInstance(this);
            if (!permissionHelper.hasAllPermissions()) {
                // The helper is a singleton that keeps the activity it was first created with, so
                // the current activity is set before requesting, since both the dialog and the
                // request use it.
                permissionHelper.setActivity(this);
                permissionHelper.requestPermissions();
            }
        }

	}



	/**
	 * When the activity is finishing, System.exit(0) ends the whole process, so the finish() call
	 * after it runs only when the activity is destroyed for recreation.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//exit, but not when the screen is only recreated
		if (isFinishing()) System.exit(0);
		finish();
	}

}
