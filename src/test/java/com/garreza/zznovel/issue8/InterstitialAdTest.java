/*
 * Checks the interstitial ad across background and foreground returns of the history screen. The
 * screen first loads an ad. A return from the background then starts the splash, which shows the
 * ad, finishes and records the time in CHAPINGTIME. A second return within the minute starts
 * nothing.
 */
package com.garreza.zznovel.issue8;

import android.content.Intent;
import android.content.SharedPreferences;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.HistoryActivity;
import com.garreza.zznovel.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: interstitial ads, loaded after TradPlus starts, shown on return from the background. */
@RunWith(AppTestRunner.class)
public class InterstitialAdTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        // Runs every test as if the first start has already passed.
        PrefsHolder.getInstance().putBoolean("STARTAPPFIRST", false);
    }

    @Test
    public void returnFromBackgroundShowsTheAdOnceAMinute() throws Exception {
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        TestSupport.settle(300);
        assertTrue(PushNoticeTest.events().contains("gg_insert_load"));

        screen.pause().stop();
        screen.restart().start().resume();
        Intent splashIntent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent);
        // The splash is marked as not the task root, since the running history screen started it.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        TestSupport.settle(1500);
        assertTrue(PushNoticeTest.events().contains("gg_insert_back_show"));
        assertTrue(splash.get().isFinishing());
        // CHAPINGTIME holds the time of the ad just shown; the second return below is measured
        // against it.
        assertTrue(((SharedPreferences) PrefsHolder.getInstance().prefs).getLong("CHAPINGTIME", 0) > 0);

        // Back to the background and straight back: within the minute no ad is due.
        screen.pause().stop();
        TestSupport.settle(300);
        screen.restart().start().resume();
        // No started activity means this return did not go through the splash for another ad.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
