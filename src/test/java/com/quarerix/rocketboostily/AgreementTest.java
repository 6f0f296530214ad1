/*
 * Checks the agreement screen's three choices from a fresh launch. Accepting moves on to the
 * splash and stores that the agreement was seen. Closing leaves no screen in front. The terms link
 * opens the web page screen. Each test starts from the reset state that HostedApp sets up.
 */
package com.quarerix.rocketboostily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quarerix.rocketboostily.pages.RBAgreeActivity;
import com.quarerix.rocketboostily.pages.RBStartActivity;
import com.quarerix.rocketboostily.pages.RBWebViewActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

public class AgreementTest extends HostedApp {

    @Test
    public void acceptOpensSplashAndLaterLaunchesPassStraightThere() throws Exception {
        assertTrue(StartApp.launch() instanceof RBAgreeActivity);
        StartApp.tap("rbAcceptBtn");
        StartApp.run(100);
        assertTrue(StartApp.front() instanceof RBStartActivity);
        // The default of true makes this assertion fail if the key was never written, so it proves
        // that accepting stored false.
        assertFalse(MMKV.defaultMMKV().decodeBool("isUserEnter", true));

        StartApp.front().finish();
        StartApp.startRequested();
        // Once the splash is closed, a launcher tap must skip the agreement and leave only the
        // splash in the task.
        assertTrue(StartApp.tapLauncherIcon() instanceof RBStartActivity);
        assertEquals(1, StartApp.task.size());
    }

    @Test
    public void closeClosesTheAgreement() throws Exception {
        StartApp.launch();
        StartApp.tap("rbCloseBtn");
        StartApp.run(100);
        assertNull(StartApp.front());
    }

    @Test
    public void termsLinkOpensThePrivacyPage() throws Exception {
        StartApp.launch();
        StartApp.tap("rbTermsBtn");
        StartApp.run(100);
        WebView page = StartApp.front().findViewById(R.id.rbWebView);
        assertTrue(StartApp.front() instanceof RBWebViewActivity);
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so the check reads
        // what the page asked for without loading it.
        assertEquals("https://www.sample-host.example/privacy.html", shadowOf(page).getLastLoadedUrl());
    }
}
