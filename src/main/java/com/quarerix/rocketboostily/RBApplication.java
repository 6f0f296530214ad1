/*
 * Initializes MMKV when the process starts, then records which activity started last and when an
 * activity last paused. When the whole process comes back to the foreground more than 500 ms after
 * that pause, it opens RBStartActivity in a new task with "isRBHot" set to true, unless the last
 * started activity is already that screen. MMKV is initialized first in onCreate so that later
 * reads through MMKV have storage ready.
 */
package com.quarerix.rocketboostily;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quarerix.rocketboostily.pages.RBStartActivity;
import com.rocket.vpn.client.core.ICSOpenVPNApplication;
import com.tencent.mmkv.MMKV;

public class RBApplication extends ICSOpenVPNApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {// 火箭加速器：应用入口
    /**
     * Time in milliseconds, set at creation and on every activity pause, and checked when the
     * process returns to the foreground.
     */
    private long time;
    /**
     * Replaced on each activity start. onMoveToForeground reads it to decide whether to open the
     * start screen.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Setting this at creation means the first process start is measured from creation, not
        // from zero, where the gap would always exceed 500.
        time = System.currentTimeMillis();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        time = System.currentTimeMillis();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)// 监听生命
    protected void onMoveToForeground() {
        // Example: a pause at 10,000 and a return at 10,300 gives 300, so nothing happens; a
        // return at 12,000 gives 2,000, so the start screen opens.
        if (System.currentTimeMillis() - time > 500) {
            if (!(currentActivity instanceof RBStartActivity)) {
                Intent intent = new Intent(currentActivity.getApplicationContext(), RBStartActivity.class);
                intent.putExtra("isRBHot", true);
                // NEW_TASK is needed because startActivity runs from the Application context, not
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Process-wide flags shared as static state, both starting false.
     */
    public static boolean isRocketOrganic = false;
    public static boolean isRBConnected = false;

}
