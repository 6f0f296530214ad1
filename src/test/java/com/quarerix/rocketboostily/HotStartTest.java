/*
 * Checks what happens when the user returns to the app after the main screen is up. An absence
 * longer than half a second brings back the splash with a hot-start flag and an app-open ad, while
 * a shorter one keeps the main screen. Each test first accepts the agreement and lets the splash
 * hand over to the main screen.
 */
package com.quarerix.rocketboostily;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarerix.rocketboostily.pages.RBStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class HotStartTest extends HostedApp {

    @Before
    public void onTheMainScreen() throws Exception {
        StartApp.launch();
        StartApp.tap("rbAcceptBtn");
        // 10.5 s is enough for the splash to finish and open the main screen.
        StartApp.run(10500);
    }

    /** The user leaves the app (home) and comes back after that many milliseconds. */
    private static void awayFor(long millis) throws InterruptedException {
        ActivityController<?> front = StartApp.task.get(StartApp.task.size() - 1);
        // Only the front screen is paused and stopped, which is what the app sees when the user
        // presses home.
        front.pause().stop();
        StartApp.run(millis);
        // Restarting the same screen brings the app back to the foreground after the chosen time.
        front.restart().resume();
        StartApp.startRequested();
    }

    @Test
    public void backAfterMoreThanHalfASecondShowsTheSplashAndItsOpenAd() throws Exception {
        // 1000 ms is over the 500 ms limit, so the splash opens with isRBHot set.
        awayFor(1000);
        assertTrue(StartApp.front() instanceof RBStartActivity);
        assertTrue(StartApp.front().getIntent().getBooleanExtra("isRBHot", false));
        StartApp.run(10500);
        assertTrue(logged("Showing test app open ad"));
        assertTrue(StartApp.front() instanceof MainActivity);
    }

    @Test
    public void backWithinHalfASecondOpensNothing() throws Exception {
        // 400 ms stays under the 500 ms limit.
        awayFor(400);
        assertTrue(StartApp.front() instanceof MainActivity);
        assertFalse(logged("Showing test app open ad"));
    }
}
