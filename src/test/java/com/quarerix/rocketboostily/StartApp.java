package com.quarerix.rocketboostily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start on its host here, Robolectric, which plays Android's part and no more: it creates
 * the application and the manifest's providers, taps the launcher icon, starts the activities and
 * services that the app asks for, hands a bound service's binder over and lets app time run. It
 * taps the views named in -Dtaps (id names, a comma between; name:N is the Nth view of that id),
 * -Dwait milliseconds of app time apart, and after each step writes target/screens/N-name.png and
 * prints the screen in front with its texts; -Dlogcat=FA,... prints logcat, those tags verbose. Run by
 * the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The activities of the task, the one in front last. */
    static final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The intents that the app asks Android to handle with an app other than itself. */
    static final List<Intent> asked = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String logcat = System.getProperty("logcat", "");
        if (!logcat.isEmpty()) {
            ShadowLog.stream = System.out;
            for (String tag : logcat.split(",")) {
                ShadowLog.setLoggable(tag, Log.VERBOSE);
            }
        }
        long wait = Long.getLong("wait", 3000);
        launch();
        run(wait);
        show("0-launch");
        int step = 0;
        for (String name : System.getProperty("taps", "").split(",")) {
            if (!name.isEmpty()) {
                tap(name);
                run(wait);
                show(++step + "-" + name.replace(':', '-'));
            }
        }
    }

    /** Creates the manifest's providers and taps the launcher icon; gives the screen in front. */
    static Activity launch() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        task.clear();
        services.clear();
        asked.clear();
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        PackageManager packageManager = app.getPackageManager();
        shadowOf(app).grantPermissions(packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (ProviderInfo provider : packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        return tapLauncherIcon();
    }

    static Activity tapLauncherIcon() {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        startRequested();
        return front();
    }

    static Activity front() {
        return task.isEmpty() ? null : task.get(task.size() - 1).get();
    }

    /** Lets app time pass on the main looper, real background threads running beside it. */
    static void run(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            startRequested();
        }
        shadowOf(Looper.getMainLooper()).idle();
        startRequested();
    }

    /** A finger's tap on the middle of the view with that id name (name:N, the Nth such view). */
    static void tap(String name) {
        String[] parts = name.split(":");
        Activity activity = front();
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        List<View> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, views);
        View view = views.get(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        int[] place = new int[2];
        view.getLocationInWindow(place);
        float x = place[0] + view.getWidth() / 2f;
        float y = place[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Android's part: opens the activities and starts the services asked for, closes finished ones. */
    static void startRequested() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            open(intent);
        }
        // Robolectric records a bind as a start too: such a service gets the bind's intent as a start.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (!ours(intent)) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                service = Robolectric.buildService(type(intent, Service.class), intent).create();
                services.put(intent.getComponent().getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = task.get(i);
            if (controller.get().isFinishing()) {
                task.remove(i);
                if (i == task.size()) {
                    controller.pause();
                    if (i > 0) {
                        task.get(i - 1).restart().resume();
                    }
                    controller.stop();
                }
                controller.destroy();
            }
        }
    }

    static void open(Intent intent) {
        if (!ours(intent)) {
            return;
        }
        Activity below = front();
        if (below != null) {
            task.get(task.size() - 1).pause();
        }
        task.add(Robolectric.buildActivity(type(intent, Activity.class), intent).setup());
        if (below != null) {
            task.get(task.size() - 2).stop();
        }
    }

    /** Whether the intent names a component of the app; else it is for another app to handle. */
    private static boolean ours(Intent intent) {
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return true;
        }
        System.out.println("the app asks Android for " + intent + " " + intent.getExtras());
        asked.add(intent);
        return false;
    }

    private static <T> Class<? extends T> type(Intent intent, Class<T> kind) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a PNG of the screen in front and prints its name and texts. */
    static void show(String label) throws IOException {
        Activity activity = front();
        if (activity == null) {
            System.out.println("[" + label + "] no screen in front: the app has closed");
            return;
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + label + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(window, texts);
        System.out.println("[" + label + "] " + activity.getClass().getName() + " " + texts + " -> " + file);
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace("\n", " "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
