/*
 * Report screen showing whether the VPN is connected, a live elapsed-time counter, the selected
 * server and, for non-organic users, a prefetched native ad. The connection start time comes in
 * the intent as "rbConnectTime", and the server index is read from MMKV under "position". A Timer
 * ticks every second on a background thread and posts the formatted duration to the UI thread;
 * onDestroy cancels it. Back with "needShow" set triggers an interstitial tagged "report".
 */
package com.quarerix.rocketboostily.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarerix.rocketboostily.R;
import com.quarerix.rocketboostily.RBApplication;
import com.quarerix.rocketboostily.admob.NativeTemplateStyle;
import com.quarerix.rocketboostily.admob.TemplateView;
import com.quarerix.rocketboostily.utils.RocketInterAdUtils;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class RBReportActivity extends AppCompatActivity {

    /**
     * Indexed by the stored "position" value together with nodeNames, so both arrays must stay
     * aligned.
     */
    private int[] nodeImages = {R.mipmap.us,R.mipmap.mx,R.mipmap.in,
            R.mipmap.no,R.mipmap.jp};

    private String[] nodeNames = {"United States","Mexico","India","Norway","Japan"};

    private TextView rbTimeView;
    /**
     * Epoch milliseconds when the connection began, compared against System.currentTimeMillis(); 0
     * if the extra is missing.
     */
    private long rbConnectTime = 0;

    private boolean needShow = false;

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbreport);
        findViewById(R.id.rbCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        needShow = intent.getBooleanExtra("needShow",false);
        rbConnectTime = intent.getLongExtra("rbConnectTime",0);

        TextView rbStatusTextView = findViewById(R.id.rbStatusTextView);
        rbTimeView = findViewById(R.id.rbTimeView);
        findViewById(R.id.rbNodeContain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RBReportActivity.this,RBNodeListActivity.class);
                startActivity(intent);
            }
        });

        // The timer is created only in the connected case, which is why onDestroy checks it for
        // null.
        if (RBApplication.isRBConnected){

            RBTimeCounter rbTimeCounter = new RBTimeCounter();
            timer = new Timer();
            // Ticks once a second, with the first tick immediately, until onDestroy.
            timer.schedule(rbTimeCounter,0,1000);

        }else {
            // No timer runs in this branch, so the time view keeps its layout text.
            rbStatusTextView.setText("VPN Connect\nFailed");
        }
        // Defaults to index 0 when no position has been stored.
        int nodeSelect = MMKV.defaultMMKV().decodeInt("position",0);
        ImageView rbNodeImageView = findViewById(R.id.rbNodeImageView);
        rbNodeImageView.setImageResource(nodeImages[nodeSelect]);
        TextView nodeNameView = findViewById(R.id.rbNodeNameView);
        nodeNameView.setText(nodeNames[nodeSelect]);

        showNativeAd();
    }

    /**
     * run() executes on the Timer's thread, so the view update is posted to the UI thread.
     */
    private class RBTimeCounter extends TimerTask{

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rbTimeView.setText(getRocketTime(System.currentTimeMillis() - rbConnectTime));
                }
            });
        }
    }

    /**
     * Splits a millisecond duration into hours, minutes and seconds, each zero-padded to at least
     * two digits. For example, 3,725,000 ms is 3725 s, giving h=1, m=(3725%3600)/60=2 and s=5,
     * printed as "01:02:05". Hours are not capped, so 100 hours prints as "100:00:00".
     */
    private String getRocketTime(long time){
        int seconds = (int) (time / 1000);
        int h = seconds/3600;
        int m = (seconds%3600)/60;
        int s = seconds%60;
        DecimalFormat decimalFormat = new DecimalFormat("00");

        return decimalFormat.format(h) + ":" + decimalFormat.format(m) + ":" + decimalFormat.format(s);
    }

    /**
     * Skips organic installs; otherwise shows the shared cached ad, clears that reference, and
     * then requests a new load.
     */
    private void showNativeAd(){
        if (RBApplication.isRocketOrganic){
            return;
        }

        if (RocketNativeAdUtils.mNativeAd != null) {
            RocketNativeAdUtils.from = "report";
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            TemplateView template = findViewById(R.id.nativeAdView);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(RocketNativeAdUtils.mNativeAd);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("YS_show_report", new Bundle());
            RocketNativeAdUtils.mNativeAd = null;
        }
        RocketNativeAdUtils.loadNativeAds(this.getApplicationContext());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticking so no more updates are posted to this destroyed activity's views.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (needShow){
            RocketInterAdUtils.showInterAd(this,"report");
        }
    }
}
