/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it answers like an ad
 * network in test mode, with placeholder ads on the main thread.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
