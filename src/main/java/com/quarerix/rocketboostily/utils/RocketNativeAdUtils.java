package com.quarerix.rocketboostily.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Keeps the one native ad that the next screen shows. The screen that shows it sets from, so a
 * click on the ad is logged for that screen.
 */
public class RocketNativeAdUtils {

    public static NativeAd mNativeAd;
    public static String from;

    public static void loadNativeAds(Context context) {
        AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mNativeAd = nativeAd;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        FirebaseAnalytics.getInstance(context).logEvent("YS_click_" + from, new Bundle());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
