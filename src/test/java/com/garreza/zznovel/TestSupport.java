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

    /** Nothing to do: AppTestRunner resets the app's statics before each test's Application starts. */
    public static void resetStatics() {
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
        Class<?> cache = Class.forName("app.reader.util.BookCache", false, loader);
        if (initialized(cache)) {
            ((Map<?, ?>) cache.getField("bookMap").get(null)).clear();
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
