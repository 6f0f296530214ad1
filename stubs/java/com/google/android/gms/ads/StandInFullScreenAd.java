/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it answers like an ad
 * network in test mode, with placeholder ads on the main thread.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** What the stand-in's full-screen ads share: show() as if the user saw the ad and closed it. */
public abstract class StandInFullScreenAd {

    private final String kind;
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected StandInFullScreenAd(String kind, String adUnitId) {
        this.kind = kind;
        this.adUnitId = adUnitId;
    }

    /** Ad network answers reach the app on the main thread, after the call that asked. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "Showing test " + kind + " ad of ad unit " + adUnitId + " over " + activity.getLocalClassName());
        answer(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
