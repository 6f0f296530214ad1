/*
 * Checks how the install referrer decides whether an install is organic. playStoreAnswers makes
 * Robolectric's package manager report the Play Store's referrer service and binds any connection
 * to it to a Binder that answers with the given referrer; without that call the service does not
 * exist. One test shows that an organic referrer sets the flag and stores it. The other shows
 * that, with no service, the value already stored still sets the flag.
 */
package com.quarerix.rocketboostily;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class ReferrerTest extends HostedApp {

    /** Android's part: the Play Store's install referrer service, answering with that referrer. */
    private static void playStoreAnswers(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        packageManager.getInternalMutablePackageInfo("com.android.vending").versionCode = 80837300;
        shadowOf(app).setComponentNameAndServiceForBindService(service, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The request must carry the referrer service's interface token, or
                // enforceInterface throws.
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                // The reply follows the AIDL layout for a nullable Bundle result: no exception,
                // then 1 to say a value follows, then the bundle itself.
                reply.writeNoException();
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
                return true;
            }
        });
    }

    @Test
    public void organicReferrerIsStoredAndSet() throws Exception {
        playStoreAnswers("utm_source=google-play&utm_medium=organic");
        StartApp.launch();
        StartApp.run(100);
        assertTrue(RBApplication.isRocketOrganic);
        // The stored flag is read with false as the default, so only a stored true passes.
        assertTrue(MMKV.defaultMMKV().decodeBool("organic", false));
    }

    @Test
    public void withoutThePlayStoreTheStoredFlagStays() throws Exception {
        // No Play Store service is set up here, so the launch can read no new referrer and only
        // the stored value can set the flag.
        MMKV.defaultMMKV().encode("organic", true);
        StartApp.launch();
        StartApp.run(100);
        assertTrue(RBApplication.isRocketOrganic);
        assertTrue(MMKV.defaultMMKV().decodeBool("organic", false));
    }
}
