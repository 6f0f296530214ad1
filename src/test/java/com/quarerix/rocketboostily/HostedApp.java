/*
 * newProcess and closeScreens wrap every test of the subclasses. The class also gives three
 * helpers: open starts a screen and returns whatever is then in front, text reads a TextView of
 * the front screen, and logged searches Robolectric's captured log. The app's static fields are
 * cleared by hand, because a value left by one test would otherwise reach the next.
 */
package com.quarerix.rocketboostily;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quarerix.rocketboostily.utils.RocketInterAdUtils;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests share: each starts as a new process would (the app's static state reset) on the
 * start's host (StartApp); after, its screens close and its application leaves the process
 * lifecycle, whose owner is static too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedApp {

    @Before
    public void newProcess() {
        System.setProperty("robolectric.bindRealServices", "true");
        RBApplication.isRocketOrganic = false;
        RBApplication.isRBConnected = false;
        RocketNativeAdUtils.mNativeAd = null;
        // The interstitial slot is private, so it is cleared by reflection through its field name;
        // renaming that field breaks this line.
        ReflectionHelpers.setStaticField(RocketInterAdUtils.class, "rocketInterAd", null);
        StartApp.task.clear();
        StartApp.services.clear();
        StartApp.asked.clear();
    }

    @After
    public void closeScreens() throws InterruptedException {
        while (!StartApp.task.isEmpty()) {
            // Screens are taken from the end of the list, so the newest closes first, and each
            // passes through pause, stop and destroy.
            StartApp.task.remove(StartApp.task.size() - 1).pause().stop().destroy();
        }
        // Time is let run after the screens close, so their delayed work ends before the next
        // test.
        StartApp.run(1000);
        // Because the lifecycle owner is static, an application left registered there would still
        // receive lifecycle events in later tests.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((RBApplication) RuntimeEnvironment.getApplication());
        // The property set in newProcess is cleared, so it does not outlive the test.
        System.clearProperty("robolectric.bindRealServices");
    }

    static Activity open(Class<? extends Activity> type) {
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), type));
        StartApp.startRequested();
        return StartApp.front();
    }

    static String text(int id) {
        return ((TextView) StartApp.front().findViewById(id)).getText().toString();
    }

    static boolean logged(String part) {
        // Matches any part of a message, so a test can look for a fixed phrase inside a longer log
        // line.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(part));
    }
}
