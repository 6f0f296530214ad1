/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it answers like an ad
 * network in test mode, with placeholder ads on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInFullScreenAd.answer(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
