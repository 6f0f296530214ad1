/*
 * Splash screen that advances a progress bar 200 steps, about 50 ms apart, while the Mobile Ads
 * SDK initializes and starts loading interstitial and native ads. On a hot start (intent extra
 * "isRBHot") for a non-organic user, it also loads an app-open ad. If that ad has arrived by the
 * last step, it is shown and MainActivity opens after it closes. Otherwise MainActivity opens at
 * once and an interstitial tagged "app_start" is requested. The activity itself is the Runnable
 * that drives each step.
 */
package com.quarerix.rocketboostily.pages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarerix.rocketboostily.MainActivity;
import com.quarerix.rocketboostily.R;
import com.quarerix.rocketboostily.RBApplication;
import com.quarerix.rocketboostily.utils.RocketInterAdUtils;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;

public class RBStartActivity extends AppCompatActivity implements Runnable {

    private ProgressBar progressBar;
    /**
     * Counts the 50 ms ticks; reaching 200 ends the splash.
     */
    private int progress = 0;
    /**
     * Separates a hot start from a cold one; it decides whether an app-open ad is loaded and which
     * start event is logged.
     */
    private boolean isRBHot = false;
    /**
     * Filled by the load callback; stays null if loading fails or has not finished when the
     * progress ends.
     */
    private AppOpenAd openAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbstart);
        progressBar = findViewById(R.id.progressBar);
        // Starts the tick loop; each run posts itself again until progress reaches 200.
        progressBar.postDelayed(this,50);
        Intent intent = getIntent();
        isRBHot = intent.getBooleanExtra("isRBHot",false);
        if (isRBHot){
            // Organic users never get an app-open ad, so for them the loop always takes the
            // MainActivity path.
            if (!RBApplication.isRocketOrganic){
                cacheOpenAd();
                FirebaseAnalytics.getInstance(this).logEvent("app_start_hot", new Bundle());
            }else {
                FirebaseAnalytics.getInstance(this).logEvent("app_start", new Bundle());
            }
        }else {
            FirebaseAnalytics.getInstance(this).logEvent("app_start", new Bundle());
        }
        MobileAds.initialize(this.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Ad loads start only after initialization completes, and they run while the
                // splash progress continues.
                RocketInterAdUtils.loadInterAds(RBStartActivity.this.getApplicationContext());
                RocketNativeAdUtils.loadNativeAds(RBStartActivity.this.getApplicationContext());
            }
        });
    }
    @Override
    public void run() {
        // Runs each step on the UI thread, where the progress field and the view are updated.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress ++;
                progressBar.setProgress(progress);
                // Only the tick that reaches 200 makes the choice, and it does not post again, so
                // navigation happens once.
                if (progress >= 200){
                    if (openAd != null){
                        showOpenAd();
                    }else {
                        Intent intent = new Intent(RBStartActivity.this,MainActivity.class);
                        startActivity(intent);
                        // The interstitial is requested after MainActivity starts and before this
                        // screen finishes.
                        RocketInterAdUtils.showInterAd(RBStartActivity.this,"app_start");
                        finish();
                    }
                }else {
                    progressBar.postDelayed(RBStartActivity.this,50);
                }
            }
        });
    }


    /**
     * Loads a portrait app-open ad and only stores it; it is shown only if it arrives before the
     * progress finishes.
     */
    private void cacheOpenAd(){
        AdRequest request = new AdRequest.Builder().build();
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_ad_dy", new Bundle());
        AppOpenAd.load(getApplicationContext(),"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",request,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,new AppOpenAd.AppOpenAdLoadCallback(){
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Log.d("Tag", "Ad was loaded.");
                openAd = appOpenAd;
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("splash_start_cache", new Bundle());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure openAd stays null, and the splash falls back to the MainActivity
                // path.
                Log.d("Tag", loadAdError.getMessage());
            }
        });
    }

    /**
     * Callers must ensure openAd is non-null. Both dismissal and a failure to show lead to
     * MainActivity, so the splash closes in either case.
     */
    private void showOpenAd(){
        openAd.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // After dismissal, navigation waits for one 50 ms post.
                progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(RBStartActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                },50);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Intent intent = new Intent(RBStartActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
                // Logged after finish() is called; finish() does not stop the rest of this method.
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("open_show_sb", new Bundle());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        });
        openAd.show(this);
    }
}
