/*
 * Opens the splash screen and clicks its guide_girl choice, then reads the SensorsData SDK's
 * recorded event list. The show event must be in that list, and the last entry must be
 * newuser_click carrying exactly one property, tran, set to F.
 */
package com.garreza.zznovel.issue8;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.view.activity.SplashActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: the app's analytics facade hands each event, with its pairs, to the SensorsData SDK. */
@RunWith(AppTestRunner.class)
public class AnalyticsTest extends ServerTest {
    @Test
    public void firstRunGuideEventsReachTheSdk() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.guide_girl).performClick();
        assertTrue(PushNoticeTest.events().contains("newuser_show"));
        // trackedEvents is kept in the order events were tracked, so its final entry is the one
        // the click produced.
        SensorsDataAPI.TrackedEvent last = SensorsDataAPI.sharedInstance().trackedEvents
                .get(SensorsDataAPI.sharedInstance().trackedEvents.size() - 1);
        assertEquals("newuser_click", last.name);
        assertEquals("F", last.properties.getString("tran"));
        assertEquals(1, last.properties.length());
    }
}
