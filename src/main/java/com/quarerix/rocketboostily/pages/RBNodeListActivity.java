/*
 * Lists five fixed server locations in a RecyclerView and, for non-organic users, shows a
 * prefetched native ad. Callers pass "needShow" in the intent; when it is true, leaving through
 * back triggers an interstitial tagged "jd". The ad is held in the static
 * RocketNativeAdUtils.mNativeAd, which other screens share. Showing it here uses it up, and a new
 * load is requested.
 */
package com.quarerix.rocketboostily.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarerix.rocketboostily.R;
import com.quarerix.rocketboostily.RBApplication;
import com.quarerix.rocketboostily.adapter.RBAdapter;
import com.quarerix.rocketboostily.admob.NativeTemplateStyle;
import com.quarerix.rocketboostily.admob.TemplateView;
import com.quarerix.rocketboostily.bean.RBNodeBean;
import com.quarerix.rocketboostily.utils.RocketInterAdUtils;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;

import java.util.ArrayList;
import java.util.List;

public class RBNodeListActivity extends AppCompatActivity {

    /**
     * Paired by index with nodeNames. Both arrays must keep the same length and order, because the
     * loop in onCreate runs to nodeImages.length and reads nodeNames at the same index.
     */
    private int[] nodeImages = {R.mipmap.us,R.mipmap.mx,R.mipmap.in,
            R.mipmap.no,R.mipmap.jp};

    private String[] nodeNames = {"United States","Mexico","India","Norway","Japan"};

    private List<RBNodeBean> rbNodeBeanList;

    /**
     * Read once from the launching intent; false when the extra is absent.
     */
    private boolean needShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbnode_list);
        findViewById(R.id.rbBackView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the on-screen back view also reaches the
                // interstitial check.
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        needShow = intent.getBooleanExtra("needShow",false);

        RecyclerView recyclerView = findViewById(R.id.rbRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        rbNodeBeanList = new ArrayList<>();
        for (int i=0;i<nodeImages.length;i++){
            RBNodeBean rbNodeBean = new RBNodeBean();
            rbNodeBean.setRbNodeImage(nodeImages[i]);
            rbNodeBean.setRbNodeName(nodeNames[i]);
            rbNodeBeanList.add(rbNodeBean);
        }
        RBAdapter rbAdapter = new RBAdapter(rbNodeBeanList);
        recyclerView.setAdapter(rbAdapter);

        showNativeAd();
    }

    /**
     * Does nothing for organic installs. Otherwise it shows the cached ad if there is one and
     * clears the shared reference so no other screen shows the same ad. It then asks for a fresh
     * load whether or not an ad was shown.
     */
    private void showNativeAd(){
        if (RBApplication.isRocketOrganic){
            return;
        }
        if (RocketNativeAdUtils.mNativeAd != null) {
            // Records in the shared static field which screen displayed the ad.
            RocketNativeAdUtils.from = "jd";
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            TemplateView template = findViewById(R.id.nativeAdView);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(RocketNativeAdUtils.mNativeAd);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("YS_show_jd", new Bundle());
            RocketNativeAdUtils.mNativeAd = null;
        }
        RocketNativeAdUtils.loadNativeAds(this.getApplicationContext());
    }


    @Override
    public void onBackPressed() {
        // The activity is already finishing when the interstitial is requested with this activity
        // and the "jd" tag.
        super.onBackPressed();
        if (needShow){
            RocketInterAdUtils.showInterAd(this,"jd");
        }

    }
}
