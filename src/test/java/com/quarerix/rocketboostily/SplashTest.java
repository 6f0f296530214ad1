package com.quarerix.rocketboostily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import com.quarerix.rocketboostily.pages.RBStartActivity;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;

import org.junit.Test;

public class SplashTest extends HostedApp {

    @Test
    public void progressReaches200ThenMainOpensOverTheLoadedAds() throws Exception {
        ProgressBar progress = open(RBStartActivity.class).findViewById(R.id.progressBar);
        StartApp.run(9900);
        assertTrue(StartApp.front() instanceof RBStartActivity);
        // These 300 ms bring app time from 9900 ms to 10200 ms, by which the bar must read 200 and
        // the main screen must be in front.
        StartApp.run(300);
        assertEquals(200, progress.getProgress());
        assertTrue(StartApp.front() instanceof MainActivity);
        assertNotNull(RocketNativeAdUtils.mNativeAd);
        assertTrue(logged("Showing test interstitial ad"));
        assertFalse(logged("Showing test app open ad"));
    }
}
