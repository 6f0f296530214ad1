/*
 * Settings menu with share, about, rate and terms entries, plus a native ad for non-organic users.
 * Each entry opens another screen or the share chooser and sets needShow. As a result, the
 * interstitial tagged "set" appears on back only after the user has used at least one entry. The
 * native ad comes from the shared RocketNativeAdUtils cache, and a reload is requested each time
 * the screen is created.
 */
package com.quarerix.rocketboostily.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarerix.rocketboostily.R;
import com.quarerix.rocketboostily.RBApplication;
import com.quarerix.rocketboostily.admob.NativeTemplateStyle;
import com.quarerix.rocketboostily.admob.TemplateView;
import com.quarerix.rocketboostily.utils.RocketInterAdUtils;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;

public class RBSettingsActivity extends AppCompatActivity {

    /**
     * Starts false on each creation and is never reset after an entry sets it.
     */
    private boolean needShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbsettings);
        findViewById(R.id.rbCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button goes through the same interstitial check as the system back.
                onBackPressed();
            }
        });

        findViewById(R.id.rbShareView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a plain-text store link, built from this app's package name, through the
                // system share chooser.
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+getPackageName());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent,"Share to..."));
                // Set after the chooser launches, so returning from sharing counts as having used
                // an entry.
                needShow = true;
            }
        });

        findViewById(R.id.rbAboutView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RBSettingsActivity.this,RBInfoActivity.class);
                startActivity(intent);
                needShow = true;
            }
        });

        findViewById(R.id.rbRateView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RBSettingsActivity.this,RBRatesActivity.class);
                startActivity(intent);
                needShow = true;
            }
        });
        findViewById(R.id.rbTermsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RBSettingsActivity.this,RBWebViewActivity.class);
                startActivity(intent);
                needShow = true;
            }
        });
        showNativeAd();
    }

    /**
     * Skips organic installs; otherwise shows the cached ad if present, clears the shared
     * reference so the ad is shown once, and always requests another load.
     */
    private void showNativeAd(){
        if (RBApplication.isRocketOrganic){
            return;
        }

        if (RocketNativeAdUtils.mNativeAd != null) {
            RocketNativeAdUtils.from = "set";
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            TemplateView template = findViewById(R.id.nativeAdView);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(RocketNativeAdUtils.mNativeAd);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("YS_show_set", new Bundle());
            RocketNativeAdUtils.mNativeAd = null;
        }
        RocketNativeAdUtils.loadNativeAds(this.getApplicationContext());
    }


    @Override
    public void onBackPressed() {
        // Finishing comes first; the interstitial is then requested with this activity and the
        // "set" tag.
        super.onBackPressed();
        if (needShow){
            RocketInterAdUtils.showInterAd(this,"set");
        }
    }
}
