/*
 * Shows a consent screen on first launch and sends later launches straight to RBStartActivity,
 * using the stored flag "isUserEnter", which only the accept button clears. Each time it is
 * created, it also asks the Play install-referrer service whether the install came from an organic
 * source. The answer is stored under "organic" and copied into RBApplication.isRocketOrganic,
 * which other screens check before showing ads. The referrer reply arrives asynchronously, so the
 * static flag is first seeded from the last stored value.
 */
package com.quarerix.rocketboostily.pages;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarerix.rocketboostily.R;
import com.quarerix.rocketboostily.RBApplication;
import com.tencent.mmkv.MMKV;

public class RBAgreeActivity extends AppCompatActivity {

    /**
     * Kept as a field so the asynchronous setup callback can query, and then close, the same
     * connection.
     */
    InstallReferrerClient referrerClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbagree);
        // Defaults to false when no referrer answer has ever been saved, so a fresh install counts
        // as non-organic until the callback below runs.
        RBApplication.isRocketOrganic = MMKV.defaultMMKV().getBoolean("organic",false);
        // Defaults to true, so a missing key on first run shows the consent screen; only the
        // accept handler writes false.
        boolean isUserEnter = MMKV.defaultMMKV().decodeBool("isUserEnter",true);
        if (isUserEnter){
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("app_first_start", new Bundle());
        }else {
            // Returning users skip consent, but execution continues after finish(), so the
            // listeners below and the referrer query still run for this instance.
            Intent intent = new Intent(RBAgreeActivity.this,RBStartActivity.class);
            startActivity(intent);
            finish();
        }
        findViewById(R.id.rbCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.rbAcceptBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing false before leaving makes every later launch take the else branch
                // above.
                MMKV.defaultMMKV().encode("isUserEnter",false);
                Intent intent = new Intent(RBAgreeActivity.this,RBStartActivity.class);
                startActivity(intent);
                finish();
            }
        });

        TextView termsBtn = findViewById(R.id.rbTermsBtn);
        termsBtn.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        termsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RBAgreeActivity.this,RBWebViewActivity.class);
                startActivity(intent);
            }
        });
        // Runs on each creation, including the forwarding path, so the organic flag can be
        // refreshed on any launch.
        getInstallReferrerInfo();
    }

    /**
     * Opens a connection to the Play install-referrer service; the listener fires once setup
     * finishes with a response code.
     */
    private void getInstallReferrerInfo(){
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        Log.e("Tag","google play ok");
                        try{
                            // Organic detection is a plain substring test: a referrer string
                            // containing "organic" anywhere sets the flag true, and any other
                            // string sets it false. The same string is sent to analytics as
                            // "referrerUrl".
                            String referUrl = referrerClient.getInstallReferrer().getInstallReferrer();
                            MMKV.defaultMMKV().encode("organic",referUrl.contains("organic"));
                            RBApplication.isRocketOrganic = referUrl.contains("organic");
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                            Bundle bundle = new Bundle();
                            bundle.putString("referrerUrl",referUrl);
                            firebaseAnalytics.logEvent("install_from",bundle);
                        }catch (RemoteException e){
                            // On this path the stored flag and the static field keep their earlier
                            // values.
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        Log.e("Tag","google play FEATURE_NOT_SUPPORTED");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        Log.e("Tag","google play SERVICE_UNAVAILABLE");
                        break;
                }
                // Closes the connection after any response code, including codes the switch does
                // not list.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
