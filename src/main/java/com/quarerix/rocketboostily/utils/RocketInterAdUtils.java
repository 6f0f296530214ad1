/*
 * Loads an interstitial into a static slot and shows it from any activity. loadInterAds fills the
 * slot only when a load succeeds, so nothing can show until one load has completed. showInterAd
 * also returns early for organic installs. A failed load is not retried here; the slot stays empty
 * until some later call to loadInterAds succeeds.
 */
package com.quarerix.rocketboostily.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarerix.rocketboostily.RBApplication;

/**
 * Keeps one loaded interstitial. Showing it drops it, and the next one is loaded once it is
 * dismissed or fails to show.
 */
public class RocketInterAdUtils {

    /**
     * Null until a load succeeds, and null again from the moment an ad is handed to show. A second
     * successful load before a show replaces the held ad.
     */
    private static InterstitialAd rocketInterAd;

    public static void loadInterAds(Context context) {
        InterstitialAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                rocketInterAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load is only logged; the slot keeps whatever it held.
                Log.d("Tag", loadAdError.getMessage());
            }
        });
    }

    /**
     * Organic installs see no interstitial. from tags the place that asks for it.
     */
    public static void showInterAd(Activity activity, String from) {
        if (RBApplication.isRocketOrganic || rocketInterAd == null) {
            return;
        }
        // Only the application context is captured for the reload, so the callback does not keep
        // the activity that showed the ad.
        Context context = activity.getApplicationContext();
        InterstitialAd interAd = rocketInterAd;
        // Clearing the slot before show means a second call made while the ad is up finds null and
        // returns at once.
        rocketInterAd = null;
        interAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Reloading both on dismiss and on a failure to show leaves an ad loading for the
                // next call in either case.
                loadInterAds(context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                loadInterAds(context);
            }
        });
        interAd.show(activity);
        // The event name carries the place that asked; for example, from "back" gives
        // YS_show_inter_back. The event is logged right after show is called, whether or not the
        // ad then appears.
        FirebaseAnalytics.getInstance(context).logEvent("YS_show_inter_" + from, new Bundle());
    }
}
