/*
 * Walks the app's secondary screens and the ad helpers: node selection and where it shows, the
 * report and settings screens closing over an interstitial, the rating screen's two outcomes,
 * native ads for paid and organic installs, the info and out screens, and the data binding mapper.
 * Interstitial tests first load an ad into the static slot and then detect a show through the
 * SDK's test log line. Images are compared by the resource id each drawable was created from.
 */
package com.quarerix.rocketboostily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.quarerix.rocketboostily.pages.RBInfoActivity;
import com.quarerix.rocketboostily.pages.RBNodeListActivity;
import com.quarerix.rocketboostily.pages.RBOutActivity;
import com.quarerix.rocketboostily.pages.RBRatesActivity;
import com.quarerix.rocketboostily.pages.RBReportActivity;
import com.quarerix.rocketboostily.pages.RBSettingsActivity;
import com.quarerix.rocketboostily.pages.RBWebViewActivity;
import com.quarerix.rocketboostily.utils.RocketInterAdUtils;
import com.quarerix.rocketboostily.utils.RocketNativeAdUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends HostedApp {

    private static int imageOf(View in, int id) {
        // Robolectric's drawable shadow records the resource id a drawable was made from, so views
        // can be compared against mipmap ids.
        return shadowOf(((ImageView) in.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** As the splash does: one interstitial is loaded. */
    private static void interstitialLoaded() throws InterruptedException {
        RocketInterAdUtils.loadInterAds(RuntimeEnvironment.getApplication());
        StartApp.run(100);
    }

    @Test
    public void tappedNodeIsSelectedAndShownOnMainAndReport() throws Exception {
        RecyclerView rows = open(RBNodeListActivity.class).findViewById(R.id.rbRecyclerView);
        // Five children means the list laid out five node rows.
        assertEquals(5, rows.getChildCount());
        StartApp.tap("rbNodeNameView:2");
        StartApp.run(100);
        // The tapped row's index, 2, is stored as the position in MMKV.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("position", 0));
        // Only the tapped row shows the on check image, while row 0, not selected, shows jd_bg2.
        assertEquals(R.mipmap.jd_kg_on, imageOf(rows.getChildAt(2), R.id.rbCheckView));
        assertEquals(R.mipmap.jd_bg2, imageOf(rows.getChildAt(0), R.id.jdBgView));
        // Both the main and the report screen read the stored position when opened, so each shows
        // row 2's name and flag.
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, RBReportActivity.class}) {
            open(screen);
            assertEquals("India", text(R.id.rbNodeNameView));
            assertEquals(R.mipmap.in, imageOf(StartApp.front().getWindow().getDecorView(), R.id.rbNodeImageView));
        }
    }

    @Test
    public void reportFromMainShowsNodeAndFailureOpensNodesAndClosesOverAnInterstitial() throws Exception {
        interstitialLoaded();
        open(MainActivity.class);
        StartApp.tap("rbReportView");
        StartApp.run(100);
        assertTrue(StartApp.front() instanceof RBReportActivity);
        // Without a connection the report opens in its failed state, showing the default first
        // node.
        assertEquals("VPN Connect\nFailed", text(R.id.rbStatusTextView));
        assertEquals("United States", text(R.id.rbNodeNameView));
        StartApp.tap("rbNodeContain");
        StartApp.run(100);
        assertTrue(StartApp.front() instanceof RBNodeListActivity);
        StartApp.tap("rbBackView");
        StartApp.run(100);
        // Returning from the node list shows no interstitial; only closing the report does.
        assertFalse(logged("Showing test interstitial ad"));
        StartApp.tap("rbCloseBtn");
        StartApp.run(100);
        assertTrue(StartApp.front() instanceof MainActivity);
        assertTrue(logged("Showing test interstitial ad"));
    }

    @Test
    public void aClosedReportStopsItsCounter() throws Exception {
        // Set before the report opens, so the report starts its connection time counter.
        RBApplication.isRBConnected = true;
        TextView time = open(RBReportActivity.class).findViewById(R.id.rbTimeView);
        StartApp.tap("rbCloseBtn");
        StartApp.run(100);
        String shown = time.getText().toString();
        // 15 s later the text is unchanged, so the closed screen no longer updates it.
        StartApp.run(15000);
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void settingsShareAndScreensThenCloseOverAnInterstitial() throws Exception {
        interstitialLoaded();
        open(RBSettingsActivity.class);
        StartApp.tap("rbShareView");
        StartApp.run(100);
        // The share goes through a chooser, so the shared text sits in the intent stored under the
        // chooser's EXTRA_INTENT.
        Intent share = StartApp.asked.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.rockets.vpsd.sisiel", share.getStringExtra(Intent.EXTRA_TEXT));
        String[] views = {"rbAboutView", "rbRateView", "rbTermsView"};
        Class<?>[] screens = {RBInfoActivity.class, RBRatesActivity.class, RBWebViewActivity.class};
        // Each view opens its screen, which is closed again so the next tap lands on settings.
        for (int i = 0; i < views.length; i++) {
            StartApp.tap(views[i]);
            StartApp.run(100);
            assertEquals(screens[i], StartApp.front().getClass());
            StartApp.front().finish();
            StartApp.run(100);
        }
        // Visiting those screens showed no interstitial.
        assertFalse(logged("Showing test interstitial ad"));
        StartApp.tap("rbCloseBtn");
        StartApp.run(100);
        // Closing settings after the visits shows the loaded interstitial.
        assertTrue(logged("Showing test interstitial ad"));
    }

    @Test
    public void settingsClosedAtOnceShowNoInterstitial() throws Exception {
        interstitialLoaded();
        open(RBSettingsActivity.class);
        StartApp.tap("rbCloseBtn");
        StartApp.run(100);
        assertNull(StartApp.front());
        // Closed at once, settings show no interstitial even though one is loaded, unlike the test
        // above where screens were visited first.
        assertFalse(logged("Showing test interstitial ad"));
    }

    @Test
    public void rateAboveThreeOpensTheMarketElseThanksAndEitherCloses() throws Exception {
        // Runs once with 4 stars and once with 3, covering both sides of the above-three rule.
        for (int stars = 4; stars >= 3; stars--) {
            Activity rates = open(RBRatesActivity.class);
            ((RatingBar) rates.findViewById(R.id.rbRatingBar)).setRating(stars);
            StartApp.tap("rbSubmitView");
            StartApp.run(100);
            assertTrue(rates.isFinishing());
        }
        // Only the 4-star run asked for an activity, and that request points at the app's market
        // details page.
        assertEquals(1, StartApp.asked.size());
        assertEquals("market://details?id=com.rockets.vpsd.sisiel", StartApp.asked.get(0).getDataString());
        // The 3-star run shows a thank-you toast instead.
        assertEquals("thanks for your rate", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadedNativeAdShowsOnceOnTheMainScreen() throws Exception {
        RocketNativeAdUtils.loadNativeAds(RuntimeEnvironment.getApplication());
        // 20 s gives the SDK time to deliver a native ad into the static slot.
        StartApp.run(20000);
        NativeAd ad = RocketNativeAdUtils.mNativeAd;
        open(MainActivity.class);
        // Opening the main screen takes the loaded ad out of the slot, so that ad is not shown
        // again.
        assertNotSame(ad, RocketNativeAdUtils.mNativeAd);
        assertEquals(View.VISIBLE, StartApp.front().findViewById(R.id.nativeAdView).getVisibility());
        // The template shows the ad's own headline, body and call to action.
        assertEquals(ad.getHeadline(), text(R.id.primary));
        assertEquals(ad.getBody(), text(R.id.body));
        assertEquals(ad.getCallToAction(), text(R.id.cta));
    }

    @Test
    public void organicInstallsShowNoNativeAd() throws Exception {
        RBApplication.isRocketOrganic = true;
        RocketNativeAdUtils.loadNativeAds(RuntimeEnvironment.getApplication());
        StartApp.run(20000);
        open(MainActivity.class);
        // For an organic install the ad stays in the slot and the ad view is hidden.
        assertNotNull(RocketNativeAdUtils.mNativeAd);
        assertEquals(View.GONE, StartApp.front().findViewById(R.id.nativeAdView).getVisibility());
    }

    @Test
    public void infoClosesByItsFinishViewAndOutShowsItsScreen() throws Exception {
        open(RBInfoActivity.class);
        StartApp.tap("rbFinishView");
        StartApp.run(100);
        assertNull(StartApp.front());
        Activity out = open(RBOutActivity.class);
        // The out screen's content holds exactly one view, its layout root.
        assertEquals(1, ((android.view.ViewGroup) out.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void onlyTheMainLayoutWithItsTagBinds() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        // A binding layout's root carries a tag that names its layout, here activity_rbout.
        view.setTag("layout/activity_rbout_0");
        // Asking for activity_main's binding on a view tagged for another layout throws.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main));
        // activity_rbout has no binding, so the mapper returns null.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_rbout));
        // The tag string of activity_main's root maps back to activity_main's layout id.
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"));
    }
}
