package com.garreza.zznovel;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server, the main looper, screen text, and the app's statics. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server on loopback and points the app's base URL setting at it. */
    public static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer().start(0);
        System.setProperty("zz.base.url", server.baseUrl());
        return server;
    }

    /** Runs the main looper for a while, so the app's background requests come back to it. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds, for at most millis. */
    public static boolean settleUntil(long millis, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * Clicks a view as a user would and lets the main looper run what the click posted. ButterKnife's
     * listeners take one click per looper turn, so two performClick() calls in a row lose the second.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every shown TextView under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Robolectric gives each test a new Application, but the app's singletons are static and would
     * keep the previous test's preferences, databases and listeners. AppTestRunner calls this with
     * the sandbox's class loader before each test, so the new Application starts clean.
     */
    static void resetStatics(ClassLoader loader) throws Exception {
        clear(loader, "com.garreza.zznovel.helper.PrefsHolder", "instance");
        clear(loader, "com.garreza.zznovel.db.CallbackHandler", "instance");
        clear(loader, "com.garreza.zznovel.db.TypedHolder", "instance");
        clear(loader, "app.reader.config.ReaderSettings", "instance");
        clear(loader, "queue.TaskQueue", "instance");
        clear(loader, "com.garreza.zznovel.helper.InterstitialAdManager", "instance");
        // ButterKnife's click debouncing is static: a click in the last test may have left it off.
        Class<?> debouncing = Class.forName("butterknife.internal.DebouncingOnClickListener", false, loader);
        if (initialized(debouncing)) {
            Field enabled = debouncing.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        }
        // Old screens stay registered on the default bus and would hear this test's events.
        clear(loader, "org.greenrobot.eventbus.EventBus", "defaultInstance");
        // FileUtils' dirs are fixed by the first test's Application: empty them, so no cached
        // lists or chapters carry over.
        Class<?> files = Class.forName("app.reader.util.FileUtils", false, loader);
        if (initialized(files)) {
            for (String dir : new String[] {"CACHE_DIR", "TTS_DIR"}) {
                deleteUnder(new java.io.File((String) files.getField(dir).get(null)));
            }
        }
        Class<?> disk = Class.forName("com.garreza.zznovel.helper.ObjectDiskCache", false, loader);
        if (initialized(disk)) {
            ((Map<?, ?>) disk.getField("instances").get(null)).clear();
        }
        Class<?> cache = Class.forName("app.reader.util.BookCache", false, loader);
        if (initialized(cache)) {
            ((Map<?, ?>) cache.getField("bookMap").get(null)).clear();
        }
        // The lifecycle tracker counts the started screens of every earlier test: a new app has none.
        Class<?> tracker = Class.forName("com.garreza.zznovel.helper.ActivityTracker", false, loader);
        if (initialized(tracker)) {
            ((java.util.List<?>) tracker.getField("activityRefs").get(null)).clear();
            Field started = tracker.getDeclaredField("startedCount");
            started.setAccessible(true);
            started.setInt(null, 0);
        }
        // The events the SensorsData stand-in kept.
        Class<?> sensors = Class.forName("com.sensorsdata.analytics.android.sdk.SensorsDataAPI", false, loader);
        if (initialized(sensors)) {
            Object api = sensors.getMethod("sharedInstance").invoke(null);
            ((java.util.List<?>) sensors.getField("trackedEvents").get(api)).clear();
        }
        // The last server answer's signing error, and when its notice was shown.
        Class<?> sign = Class.forName("app.network.SignErrorInterceptor", false, loader);
        if (initialized(sign)) {
            sign.getField("signError").setBoolean(null, false);
            Field shown = sign.getDeclaredField("lastErrorTime");
            shown.setAccessible(true);
            shown.setLong(null, 0L);
        }
    }

    static void deleteUnder(java.io.File dir) {
        java.io.File[] children = dir.listFiles();
        for (java.io.File child : children == null ? new java.io.File[0] : children) {
            deleteUnder(child);
            child.delete();
        }
    }

    static void clear(ClassLoader loader, String type, String name) throws Exception {
        Class<?> owner = Class.forName(type, false, loader);
        if (initialized(owner)) {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A class no test has used yet holds no state, and must not be initialized outside a test. */
    static boolean initialized(Class<?> type) throws Exception {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        return !(Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class).invoke(unsafe, type);
    }
}
