/*
 * Drives the single connect screen: a large button starts or stops a VPN tunnel, three other views
 * open settings, a report page and a server list, and a native ad is shown on resume. A connect
 * tap sets isRBWaiting, waits 5 s, then builds a VpnProfile from one of three config strings and
 * starts LaunchVPN. The bound OpenVPNService reports progress through updateState, which ends the
 * wait on success or on a CONNECTRETRY failure, while a delayed timeout ends it otherwise.
 * isRBWaiting, rbConnectTaps and the shared RBApplication.isRBConnected flag decide what each tap
 * does, and all of them are read and written on the UI thread.
 */
package com.quarerix.rocketboostily;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarerix.rocketboostily.admob.NativeTemplateStyle;
import com.quarerix.rocketboostily.admob.TemplateView;
import com.quarerix.rocketboostily.databinding.ActivityMainBinding;
import com.quarerix.rocketboostily.pages.RBNodeListActivity;
import com.quarerix.rocketboostily.pages.RBReportActivity;
import com.quarerix.rocketboostily.pages.RBSettingsActivity;
import com.quarerix.rocketboostily.utils.RocketInterAdUtils;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;
import com.rocket.vpn.client.LaunchVPN;
import com.rocket.vpn.client.VpnProfile;
import com.rocket.vpn.client.core.ConfigParser;
import com.rocket.vpn.client.core.ConnectionStatus;
import com.rocket.vpn.client.core.IOpenVPNServiceInternal;
import com.rocket.vpn.client.core.OpenVPNService;
import com.rocket.vpn.client.core.ProfileManager;
import com.rocket.vpn.client.core.VpnStatus;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements VpnStatus.StateListener {

    private ActivityMainBinding dataBinding;

    /**
     * Parallel arrays indexed by the saved position value; entry i of each describes the same
     * server, so both must keep the same order and length.
     */
    private int[] nodeImages = {R.mipmap.us, R.mipmap.mx, R.mipmap.in, R.mipmap.no, R.mipmap.jp};
    private String[] nodeNames = {"United States", "Mexico", "India", "Norway", "Japan"};

    /**
     * Wall-clock millis of the last LEVEL_CONNECTED notice; the timer shows now minus this, and
     * the report page receives it as an extra.
     */
    private long rbConnectTime;
    private RBTimeCounter rbTimeCounter;
    private Timer rbTimer;

    /**
     * True from a connect tap until success, failure, timeout or cancel; while it is true, the
     * settings, report and server-list views only show a toast.
     */
    private boolean isRBWaiting = false;

    /** Counts the connect taps, so the delayed callbacks of an earlier tap can tell they are stale. */
    private int rbConnectTaps = 0;

    /**
     * Rebuilt on each connect attempt; the profile is found again by the name Build.MODEL, both
     * right after saving and when stopping.
     */
    private ConfigParser rocketParser;
    private ProfileManager rocketManager;
    private VpnProfile rocketProfile;

    /**
     * Time of the last native-ad attempt; starting at zero makes the first onResume always try.
     */
    private long showNativeAdTime = 0;

    /**
     * Set once bindService is called, so onResume binds only once and onDestroy knows to unbind.
     */
    private boolean isBindRocketService = false;

    /**
     * Remote handle to the VPN service, null until bound or after a disconnect;
     * stopConnectRocketVpn skips stopVPN and profile removal while it is null.
     */
    private IOpenVPNServiceInternal rocketServiceInternal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The three navigation views share the same guard, so no other screen opens while a
        // connect is pending.
        dataBinding.rbSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRBWaiting) {
                    Toast.makeText(MainActivity.this, "please wait vpn connect", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, RBSettingsActivity.class);
                startActivity(intent);
            }
        });
        dataBinding.rbReportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRBWaiting) {
                    Toast.makeText(MainActivity.this, "please wait vpn connect", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, RBReportActivity.class);
                intent.putExtra("rbConnectTime", rbConnectTime);
                intent.putExtra("needShow", true);
                startActivity(intent);
            }
        });
        dataBinding.rbNodeContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRBWaiting) {
                    Toast.makeText(MainActivity.this, "please wait vpn connect", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, RBNodeListActivity.class);
                intent.putExtra("needShow", true);
                startActivity(intent);
            }
        });
        dataBinding.rbConnectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three-way toggle: a connected tunnel is stopped; a pending connect is cancelled
                // and reported as connect_cancel; otherwise a new connect begins.
                if (RBApplication.isRBConnected) {
                    setRbIdleUi();
                    stopConnectRocketVpn();
                } else if (isRBWaiting) {
                    // Cleared before stopping, so both delayed runnables of this tap find it false
                    // and do nothing.
                    isRBWaiting = false;
                    setRbIdleUi();
                    stopConnectRocketVpn();
                    toRBReportActivity("connect_cancel");
                } else {
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("rocket_ks", new Bundle());
                    isRBWaiting = true;
                    // Each tap gets a fresh number that both runnables capture; e.g. tap 1,
                    // cancel, then tap 2 within 5 s makes rbConnectTaps 2, so tap 1's runnable
                    // sees 1 != 2 and returns while tap 2's proceeds.
                    final int connectTap = ++rbConnectTaps;
                    setRbConnectingUi();
                    // The connect attempt starts 5000 ms after the tap. If the user cancels in
                    // that window, isRBWaiting is false, or another tap has come, and the runnable
                    // returns without connecting.
                    dataBinding.rbConnectView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRBWaiting || connectTap != rbConnectTaps) return;
                            startConnectRocketVpn();
                            // Timeout is 15000 ms after the connect attempt, so at most about 20 s
                            // from the tap. It only acts if no success or failure cleared
                            // isRBWaiting first and no later tap has come.
                            dataBinding.rbConnectImageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isRBWaiting && connectTap == rbConnectTaps) {
                                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("rocket_connect_timeout", new Bundle());
                                        isRBWaiting = false;
                                        stopConnectRocketVpn();
                                        setRbIdleUi();
                                        toRBReportActivity("connect_timeout");
                                    }
                                }
                            }, 15000);
                        }
                    }, 5000);
                }

            }
        });
    }

    /**
     * The three UI helpers set the same three views (icon, spinner and status text), so each state
     * fully replaces the last.
     */
    private void setRbIdleUi() {
        dataBinding.rbConnectImageView.setImageResource(R.mipmap.main_off_kg);
        dataBinding.rbProgressView.setVisibility(View.GONE);
        dataBinding.rbStatusTextView.setText("Tap To Connect");
    }

    private void setRbConnectingUi(){
        dataBinding.rbConnectImageView.setImageResource(R.mipmap.main_wait_kg);
        dataBinding.rbProgressView.setVisibility(View.VISIBLE);
        dataBinding.rbStatusTextView.setText("Connecting...");
    }

    private void setRbConnectedUi(){
        dataBinding.rbConnectImageView.setImageResource(R.mipmap.wait_on_kg);
        dataBinding.rbProgressView.setVisibility(View.GONE);
        dataBinding.rbStatusTextView.setText("Connected");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Limits native-ad attempts to one per 20000 ms across resumes; e.g. returning from
        // settings 5 s after the last attempt shows nothing new.
        if (System.currentTimeMillis() - showNativeAdTime > 20000) {
            showNativeAd();
            showNativeAdTime = System.currentTimeMillis();
        }

        // Index of the chosen server in the default MMKV store under the key position, 0 if never
        // saved; it selects from nodeImages and nodeNames.
        int nodePosition = MMKV.defaultMMKV().decodeInt("position", 0);

        dataBinding.rbNodeImageView.setImageResource(nodeImages[nodePosition]);
        dataBinding.rbNodeNameView.setText(nodeNames[nodePosition]);


        // Any exception from registration or binding is swallowed; if bindService throws,
        // isBindRocketService stays false and the next resume tries again.
        try {
            // The listener is added on each resume and removed only in onDestroy.
            VpnStatus.addStateListener(this);

            if (!isBindRocketService) {
                Intent intent = new Intent(this, OpenVPNService.class);
                intent.setAction("com.rocket.vpn.client.START_SERVICE");
                // BIND_AUTO_CREATE creates the service if needed; the connection callbacks fill
                // rocketServiceInternal asynchronously, so it can still be null right after this
                // call.
                bindService(intent, connection, Context.BIND_AUTO_CREATE);
                isBindRocketService = true;
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener and cancelling the timer stop further callbacks and ticks from
        // posting to this activity's views after it is destroyed.
        VpnStatus.removeStateListener(this);
        if (isBindRocketService) {
            unbindService(connection);
        }
        if (rbTimer != null) rbTimer.cancel();
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //绑定服务成功后的回调
            rocketServiceInternal = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //绑定服务异常断开后的回调
            rocketServiceInternal = null;
        }
    };

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // All handling is posted to the UI thread, where the click listeners also read and write
        // isRBWaiting, so these flags are only touched on one thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (level == ConnectionStatus.LEVEL_CONNECTED) {
                    RBApplication.isRBConnected = true;
                    rbConnectTime = System.currentTimeMillis();
                    // Only a connect this screen started opens the report with connect_suc; a
                    // connected notice with no pending tap just updates the UI and the timer.
                    if (isRBWaiting) {
                        isRBWaiting = false;
                        toRBReportActivity("connect_suc");
                    }
                    setRbConnectedUi();
                    // A new counter is scheduled on each connected notification, in place of the
                    // last one. It runs every 1000 ms from the start until cancelled in
                    // stopConnectRocketVpn or onDestroy.
                    if (rbTimer != null) rbTimer.cancel();
                    rbTimeCounter = new RBTimeCounter();
                    rbTimer = new Timer();
                    rbTimer.schedule(rbTimeCounter, 0, 1000);
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("rocket_cg", new Bundle());
                } else {
                    // Failure is recognised only as the CONNECTRETRY state at this level; every
                    // other level and state is ignored here, and the timeout still covers them.
                    if (level == ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) {
                        if (state.equals("CONNECTRETRY")) {
                            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("rocket_sb", new Bundle());
                            isRBWaiting = false;
                            stopConnectRocketVpn();
                            toRBReportActivity("connect_failed");
                            setRbIdleUi();
                        }
                    }
                }
            }
        });
    }

    /**
     * Required by VpnStatus.StateListener; this screen does nothing with the uuid.
     */
    @Override
    public void setConnectedVPN(String uuid) {
    }

    /**
     * Opens the report page with the last connect time, which is 0 or an earlier session's time
     * when no connection succeeded, then passes the result string, e.g. connect_timeout, to
     * RocketInterAdUtils.showInterAd.
     */
    private void toRBReportActivity(String connectResult) {
        Intent intent = new Intent(MainActivity.this, RBReportActivity.class);
        intent.putExtra("rbConnectTime", rbConnectTime);
        startActivity(intent);
        RocketInterAdUtils.showInterAd(this, connectResult);
    }


    private void startConnectRocketVpn() {
        String rocketRemoteString = RocketConstants.vpnServerString;
        // Math.random is uniform in [0,1): values above 0.7 (30%) pick vpnServerString1, values
        // above 0.4 (30%) pick vpnServerString2, and the remaining 40% keep vpnServerString; e.g.
        // 0.55 selects vpnServerString2.
        double serverChoice = Math.random();
        if (serverChoice > 0.7) {
            rocketRemoteString = RocketConstants.vpnServerString1;
        } else if (serverChoice > 0.4) {
            rocketRemoteString = RocketConstants.vpnServerString2;
        }

        InputStream rocketInputStream = null;

        BufferedReader rocketReader = null;


        try {
            // The config is an in-memory string, wrapped in a stream and a reader so that
            // ConfigParser can read it line by line like a file.
            rocketInputStream = new ByteArrayInputStream(rocketRemoteString.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            try {
                rocketReader = new BufferedReader(new InputStreamReader(rocketInputStream));
            } catch (Exception e) {
                e.printStackTrace();
            }

            rocketParser = new ConfigParser();
            try {
                // A parse error is swallowed, and convertProfile still runs on whatever was
                // parsed.
                rocketParser.parseConfig(rocketReader);
            } catch (Exception e) {
            }

            rocketProfile = rocketParser.convertProfile();

            rocketProfile.mAllowedAppsVpnAreDisallowed = true;


            // Naming the profile Build.MODEL lets getProfileByName, both below and in
            // stopConnectRocketVpn, find it again.
            rocketProfile.mName = Build.MODEL;

            try {

                rocketManager = ProfileManager.getInstance(this);

                rocketManager.addProfile(rocketProfile);

                rocketManager.saveProfileList(this);

                ProfileManager.saveProfile(this, rocketProfile);

                // Re-read by name, so the UUID passed to LaunchVPN is taken from the stored
                // profile.
                rocketProfile = rocketManager.getProfileByName(Build.MODEL);

                Intent startIntent = new Intent(this, LaunchVPN.class);
                startIntent.putExtra("com.rocket.vpn.client.shortcutProfileUUID", rocketProfile.getUUID().toString());
                startIntent.setAction(Intent.ACTION_MAIN);
                startActivity(startIntent);

                // Adds this app's package and the googleService string array to mAllowedAppsVpn;
                // an exception anywhere in this block is logged, and the steps after it are
                // skipped.
                rocketProfile.mAllowedAppsVpn.add(getPackageName());

                String[] googlePack = getResources().getStringArray(R.array.googleService);

                rocketProfile.mAllowedAppsVpn.addAll(Arrays.asList(googlePack));
            } catch (Exception e) {
                Log.e("Tag", "connect error " + e.getMessage());
            }
        } catch (Exception e) {
        }

    }


    private void stopConnectRocketVpn() {
        // Cancelling the task stops further ticks, so the view is reset to zero here and nothing
        // overwrites it.
        if (rbTimeCounter != null) {
            rbTimeCounter.cancel();
            dataBinding.rbTimeView.setText("00:00:00");
        }

        // Cleared at the start, so the next tap on the connect view is treated as a fresh connect.
        RBApplication.isRBConnected = false;

        ProfileManager.setConntectedVpnProfileDisconnected(this);

        // Without a bound service, neither stopVPN nor the removal of the Build.MODEL profile
        // runs; only the connected flag and the profile-manager disconnect above take effect.
        if (rocketServiceInternal != null) {
            try {
                rocketServiceInternal.stopVPN(false);
            } catch (RemoteException e) {
            }

            try {
                rocketManager = ProfileManager.getInstance(this);

                rocketProfile = rocketManager.getProfileByName(Build.MODEL);

                rocketManager.removeProfile(this, rocketProfile);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs each second on the Timer's background thread and moves to the UI thread to write the
     * time since rbConnectTime into rbTimeView.
     */
    private class RBTimeCounter extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dataBinding.rbTimeView.setText(getRocketTime(System.currentTimeMillis() - rbConnectTime));
                }
            });
        }
    }

    /**
     * Formats elapsed millis as HH:MM:SS with at least two digits per field; e.g. 3725500 ms gives
     * 3725 s, so hour 1, minute 2, second 5, which prints 01:02:05. Hours do not wrap at 24, so
     * 100 hours prints 100.
     */
    private String getRocketTime(long time) {
        StringBuilder rocketTimeStringBuilder = new StringBuilder();

        int seconds = (int) (time / 1000);

        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;

        DecimalFormat rocketTimeFormater = new DecimalFormat("00");

        rocketTimeStringBuilder.append(rocketTimeFormater.format(hour));
        rocketTimeStringBuilder.append(":");
        rocketTimeStringBuilder.append(rocketTimeFormater.format(minute));
        rocketTimeStringBuilder.append(":");
        rocketTimeStringBuilder.append(rocketTimeFormater.format(second));

        return rocketTimeStringBuilder.toString();

    }


    private void showNativeAd() {
        // Skipped entirely, including the load for next time, when RBApplication.isRocketOrganic
        // is set.
        if (RBApplication.isRocketOrganic) return;
        if (RocketNativeAdUtils.mNativeAd != null) {
            RocketNativeAdUtils.from = "main";
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            TemplateView template = findViewById(R.id.nativeAdView);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(RocketNativeAdUtils.mNativeAd);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("YS_show_main", new Bundle());
            // The cached ad is cleared after it is shown, so it is used only once; loadNativeAds
            // then runs whether or not an ad was shown.
            RocketNativeAdUtils.mNativeAd = null;
        }
        RocketNativeAdUtils.loadNativeAds(getApplicationContext());
    }

}
