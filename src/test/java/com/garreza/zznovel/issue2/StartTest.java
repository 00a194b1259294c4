/*
 * Robolectric tests of the start path, run against the local server that ServerTest starts. They
 * cover the Application's setup, the choices in the first-run guide, the start button with and
 * without a sync code, and a later run that stores the fetched config and then forwards to
 * MainActivity. Statics are cleared before each test, so the splash shows the guide unless a test
 * writes STARTAPPFIRST as false.
 */
package com.garreza.zznovel.issue2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.books.up.ServerPost;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.InterstitialAdManager;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.APIWebViewActivity;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.activity.SplashActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tiktok.TikTokBusinessSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.net.RemoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 2: the app's start, the first-run guide and the later runs' config and forward. */
@RunWith(AppTestRunner.class)
public class StartTest extends ServerTest {
    /**
     * Reads the preferences the app writes through PrefsHolder, so the assertions see exactly what
     * the app stored.
     */
    private static SharedPreferences prefs() {
        return PrefsHolder.getInstance().prefs;
    }

    @Test
    public void appStartRunsToItsEnd() throws Exception {
        // No activity is launched here; the short settle lets the start-up work that the
        // Application posted to the main looper finish.
        TestSupport.settle(200);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("SAVE"));
        assertNotNull(notifications.getNotificationChannel("ttsnow"));
        assertEquals("zh_tw", CommonUtils.language);
        // These singletons are set up by the Application at start: interstitial ads, analytics
        // options and tracking.
        assertTrue(InterstitialAdManager.getInstance().chapterAd.isReady());
        assertNotNull(SensorsDataAPI.sharedInstance().options);
        assertTrue(TikTokBusinessSdk.tracking);
    }

    @Test
    public void guideChoicesAreStoredAndApplied() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.splash_guide).isShown());

        // getBoolean defaults to true, so the assertion only passes if the girl choice really
        // wrote SEXMAN as false.
        TestSupport.click(splash.findViewById(R.id.guide_girl));
        assertFalse(prefs().getBoolean("SEXMAN", true));
        // Choosing zh_cn and then zh_tw checks that a second choice overwrites the first.
        TestSupport.click(splash.findViewById(R.id.zh_cn));
        assertEquals("zh_cn", CommonUtils.language);
        assertTrue(splash.findViewById(R.id.zh_cn).isSelected());
        TestSupport.click(splash.findViewById(R.id.zh_tw));
        assertEquals("zh_tw", CommonUtils.language);

        // Building the web activity from the started intent checks that its WebView loads exactly
        // the URL extra.
        TestSupport.click(splash.findViewById(R.id.btn_policy));
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(APIWebViewActivity.class.getName(), policy.getComponent().getClassName());
        APIWebViewActivity web = Robolectric.buildActivity(APIWebViewActivity.class, policy).setup().get();
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals(policy.getStringExtra("URL"), shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it finds, or null when
     * there is none.
     */
    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startWithoutCodeOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without a SYNC_STATUS code the start button forwards to MainActivity, clears the
        // first-run flag and finishes the splash.
        TestSupport.click(splash.findViewById(R.id.guide_start));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().getBoolean("STARTAPPFIRST", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithASyncCodeRestoresTheOldDevicesShelf() throws Exception {
        // The old device uploads its shelf (book b1002 at chapter 2) under its own id.
        PrefsHolder.getInstance().putString("DEVICEID", "olddevice42");
        // Uploading under olddevice42 and then switching DEVICEID makes the restore fetch another
        // device's shelf, with SYNC_STATUS holding the old id as the code.
        ServerPost post = new ServerPost();
        post.zs_id = "b1002";
        post.chapter = 2;
        RemoteApi.uploadList(Collections.singletonList(post)).blockingFirst();
        PrefsHolder.getInstance().putString("DEVICEID", "newdevice77");
        PrefsHolder.getInstance().putString("SYNC_STATUS", "olddevice42");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.click(splash.findViewById(R.id.guide_start));
        // Polls the looper for up to 5000 ms until the restored book appears; the further 300 ms
        // lets the forward be posted.
        assertTrue(TestSupport.settleUntil(5000, () -> BookStore.hasBook("b1002")));
        TestSupport.settle(300);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startWithASyncCodeTheServerRefusesOpensTheMainScreen() throws Exception {
        PrefsHolder.getInstance().putString("SYNC_STATUS", "olddevice42");
        // The server refuses the sync code here, yet the start must still reach MainActivity.
        server.changeKey(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.click(splash.findViewById(R.id.guide_start));
        TestSupport.settle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunStoresTheConfigAndForwards() throws Exception {
        // Writing STARTAPPFIRST as false before launch marks a later run, so the guide stays
        // hidden and the config is fetched instead.
        PrefsHolder.getInstance().putBoolean("STARTAPPFIRST", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.findViewById(R.id.splash_guide).isShown());
        // TTSURL is polled because its presence shows that the config answer was stored.
        assertTrue(TestSupport.settleUntil(5000, () -> prefs().getString("TTSURL", null) != null));
        assertTrue(prefs().getString("TTSURL", "").endsWith("res/tts/voices.zip"));
        assertEquals(5, prefs().getInt("MaxAdPage", 0));
        assertEquals("standin-tts-id", prefs().getString("TTSID", ""));
        assertNotNull(prefs().getString("SHARECONTENT", null));

        // The forward comes after a delay, so the looper runs for another 1600 ms before the next
        // started activity is read.
        TestSupport.settle(1600);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
