/*
 * Drives the main screen's connect button through its outcomes: a real connection to a local
 * server process, a disconnect, a failure without a server, a cancel while waiting, a timeout, and
 * the refusal to open other screens meanwhile. Tests that need the server start it first and read
 * its printed lines through a queue that a reader thread fills; stopServer kills the process after
 * each test. Timing is checked by advancing the host or the main Looper in fixed steps against the
 * app's 5 s connect delay and its 15 s wait for an answer.
 */
package com.quarerix.rocketboostily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarerix.rocketboostily.pages.RBReportActivity;
import com.rocket.vpn.client.LaunchVPN;
import com.rocket.vpn.client.core.ConnectionStatus;
import com.rocket.vpn.client.core.ProfileManager;
import com.rocket.vpn.client.core.VpnStatus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ConnectTest extends HostedApp {

    /**
     * Null in tests that never start the server, which is why stopServer checks it.
     */
    private Process server;
    /**
     * Holds the server's output lines in order; the test thread takes them one at a time with a
     * timeout.
     */
    private final BlockingQueue<String> serverSays = new LinkedBlockingQueue<>();

    /** Starts the VPN server stand-in, as the README's start does, and waits until it listens. */
    private void startServer() throws Exception {
        // Runs the server's single source file with the JDK that runs the tests, resolved from the
        // working directory.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/RocketVpnServer.java").start();
        BufferedReader output = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // The reader runs on its own thread, so a blocking read never stalls the test; the thread
        // ends when the process output closes.
        new Thread(() -> output.lines().forEach(serverSays::add)).start();
        // Expects one listening line for each of the three ports in the server list, so the server
        // is ready on all of them before any tap.
        for (int port = 0; port < 3; port++) {
            assertTrue(serverSays().startsWith("listening"));
        }
    }

    private String serverSays() throws InterruptedException {
        // poll waits at most 20 s. A missing line becomes the string "null", so the startsWith or
        // contains check fails instead of throwing.
        return String.valueOf(serverSays.poll(20, TimeUnit.SECONDS));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    /** The main screen after a tap on connect and the 5 s delay with some time for an answer. */
    private static Activity tapConnect() throws Exception {
        Activity main = open(MainActivity.class);
        StartApp.tap("rbConnectView");
        // These checks run right after the tap, before any time is advanced, so they see the
        // waiting state.
        assertEquals("Connecting...", text(R.id.rbStatusTextView));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rbProgressView).getVisibility());
        StartApp.run(5000);
        // Polls in 100 ms steps, at most 50 times (5 s more), until another screen comes in front
        // of the main one. If none does, the main screen is still returned and the caller's checks
        // decide.
        for (int tries = 0; tries < 50 && StartApp.front() == main; tries++) {
            StartApp.run(100);
        }
        return main;
    }

    @Test
    public void connectReachesTheServerAndReportsTheConnection() throws Exception {
        startServer();
        Activity main = tapConnect();
        assertTrue(StartApp.front() instanceof RBReportActivity);
        assertEquals("United States", text(R.id.rbNodeNameView));
        assertTrue(text(R.id.rbTimeView).matches("\\d\\d:\\d\\d:\\d\\d"));
        // The server's next line must report the incoming connection, which proves the client
        // really reached it.
        assertTrue(serverSays().contains("connection from"));
        // The main screen is read through its own reference because the report screen is now in
        // front.
        assertEquals("Connected", ((TextView) main.findViewById(R.id.rbStatusTextView)).getText().toString());
        assertTrue(RBApplication.isRBConnected);
    }

    @Test
    public void tapWhileConnectedDisconnects() throws Exception {
        startServer();
        Activity main = tapConnect();
        // Closing the report brings the main screen back in front for the tap that follows.
        StartApp.front().finish();
        // a reconnect, as after a network change, says connected once more
        VpnStatus.updateStateString("CONNECTED", "Connected again", ConnectionStatus.LEVEL_CONNECTED);
        StartApp.run(1500);
        StartApp.tap("rbConnectView");
        // 15 s leaves room for the disconnect to finish and for the server to see the connection
        // close.
        StartApp.run(15000);
        assertEquals("Tap To Connect", text(R.id.rbStatusTextView));
        assertEquals("00:00:00", text(R.id.rbTimeView));
        assertTrue(serverSays().contains("connection from"));
        // The second line shows that the disconnect closed the connection on the server's side.
        assertTrue(serverSays().endsWith("closed"));
        // After the disconnect, no profile is stored under the device's model name.
        assertNull(ProfileManager.getInstance(main).getProfileByName(Build.MODEL));
    }

    @Test
    public void withoutServerTheReportSaysFailed() throws Exception {
        // Without a server the connect fails, and the report screen that comes to the front shows
        // the failure text.
        tapConnect();
        assertEquals("VPN Connect\nFailed", text(R.id.rbStatusTextView));
        StartApp.front().finish();
        // Once the report closes, the main screen is back at its idle text.
        StartApp.startRequested();
        assertEquals("Tap To Connect", text(R.id.rbStatusTextView));
    }

    @Test
    public void tapWhileWaitingCancels() throws Exception {
        open(MainActivity.class);
        StartApp.tap("rbConnectView");
        StartApp.run(1000);
        // The second tap comes 1 s into the first tap's 5 s delay and cancels it, opening the
        // report at once.
        StartApp.tap("rbConnectView");
        StartApp.run(100);
        assertTrue(StartApp.front() instanceof RBReportActivity);
        StartApp.front().finish();
        StartApp.run(100);
        // a new tap: the cancelled tap's connect, due within 4 s, stays off; the new tap's comes 5 s after it
        StartApp.tap("rbConnectView");
        // Worked timing: the first tap's connect was due 5 s after it, which is about 3.8 s after
        // this new tap (1 s + 100 ms + 100 ms have passed). Idling 4900 ms passes that moment but
        // stops short of the new tap's 5 s, so no activity may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ProfileManager.getInstance(StartApp.front()).getProfileByName(Build.MODEL));
        // 200 ms more crosses the new tap's 5 s mark, and its connect starts LaunchVPN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LaunchVPN.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedMainScreenHearsNoMoreStates() throws Exception {
        // The main screen is opened and closed at once, so it has stopped listening to VPN states
        // before the state below is sent.
        open(MainActivity.class).finish();
        StartApp.startRequested();
        VpnStatus.updateStateString("CONNECTED", "Connected", ConnectionStatus.LEVEL_CONNECTED);
        // No listener of the closed screen receives the connected state, so the global flag stays
        // false.
        assertFalse(RBApplication.isRBConnected);
    }

    @Test
    public void noAnswerWithin15sMoreTimesOut() throws Exception {
        open(MainActivity.class);
        StartApp.tap("rbConnectView");
        // the VPN client is asked (LaunchVPN) but, never started here, gives no answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19900));
        // The only start within 19.9 s is the VPN client launch at 5 s. The 15 s wait for an
        // answer runs from there to 20 s, so nothing else has started yet.
        Intent launchVpn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), launchVpn.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 200 ms more crosses the 20 s mark, so the timeout opens the report and the main screen
        // returns to its idle text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RBReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("Tap To Connect", text(R.id.rbStatusTextView));
    }

    @Test
    public void whileConnectingOtherScreensRefuseToOpen() throws Exception {
        Activity main = open(MainActivity.class);
        StartApp.tap("rbConnectView");
        for (String view : new String[]{"rbSetView", "rbReportView", "rbNodeContain"}) {
            StartApp.tap(view);
            // Each tap's request is let through before the check, so the main screen still in
            // front, together with the toast, shows that the tap was refused.
            StartApp.startRequested();
            assertEquals(main, StartApp.front());
            assertEquals("please wait vpn connect", ShadowToast.getTextOfLatestToast());
        }
    }
}
