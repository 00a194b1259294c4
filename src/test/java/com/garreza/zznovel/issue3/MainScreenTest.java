/*
 * Checks the main screen reached from the splash: the pager's three fragments and the bottom tab
 * bar kept in step with the pager in both directions. It also checks the daily reset of today's
 * reading time and that resuming posts a ResumeEvent. The test subscribes itself on the default
 * EventBus only for the resume step and counts events in resumes. tearDown unregisters it after
 * each test, so the bus keeps no subscriber from a finished test.
 */
package com.garreza.zznovel.issue3;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.custom.pagerbottomtabstrip.PageNavigationView;
import com.garreza.zznovel.custom.pagerbottomtabstrip.internal.MaterialItemLayout;
import com.garreza.zznovel.helper.DateFormats;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.fragment.BooksFragment;
import com.garreza.zznovel.view.fragment.HotFragment;
import com.garreza.zznovel.view.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import event.ResumeEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MainScreenTest extends ServerTest {
    int resumes;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onResumeEvent(ResumeEvent event) {
        resumes++;
    }

    /** The splash opens the main screen: three tabs over three pages, today's time reset once a day, ResumeEvent on resume. */
    @Test
    public void tabsPagerDailyResetAndResume() throws Exception {
        // A stored date of 2000-01-01 is before today. Opening must reset TODAYREAD from 7,200,000
        // ms (two hours) to 0 and store today's date.
        PrefsHolder.getInstance().putString("DATETODAY", "2000-01-01");
        PrefsHolder.getInstance().putLong("TODAYREAD", 7200000L);
        ActivityController<MainActivity> controller = Main.open();
        MainActivity main = controller.get();
        SharedPreferences prefs = (SharedPreferences) PrefsHolder.getInstance().prefs;
        assertEquals(0L, prefs.getLong("TODAYREAD", -1L));
        assertEquals(DateFormats.dayFormat.format(new Date()), prefs.getString("DATETODAY", ""));

        ViewPager pager = main.findViewById(R.id.pager);
        assertTrue(main.pageAdapter.getItem(0) instanceof HotFragment);
        assertTrue(main.pageAdapter.getItem(1) instanceof BooksFragment);
        assertTrue(main.pageAdapter.getItem(2) instanceof MineFragment);
        PageNavigationView bar = main.findViewById(R.id.bottomNavigation);
        MaterialItemLayout items = (MaterialItemLayout) bar.getChildAt(0);
        assertEquals(3, items.items.size());
        assertEquals(main.getString(R.string.page2), items.items.get(1).titleView.getText().toString());
        assertEquals(0, items.getSelected());

        // Clicking the third tab must move the pager to page 2. setCurrentItem(1) tests the other
        // direction: the bar's selection and checked state must follow the pager.
        items.items.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, items.getSelected());
        assertTrue(items.items.get(1).checked);

        // 60000L * 25 is 25 minutes, or 1,500,000 ms. Registering only now means the pause and
        // resume below produce the single counted event.
        PrefsHolder.getInstance().putLong("TODAYREAD", 60000L * 25);
        EventBus.getDefault().register(this);
        controller.pause().resume();
        assertEquals(1, resumes);
        // the same day: a second start keeps today's time
        controller.pause().stop().destroy();
        // The stored date is now today's, so the relaunch must leave the 1,500,000 ms untouched.
        Main.relaunch();
        assertEquals(60000L * 25, prefs.getLong("TODAYREAD", -1L));
    }
}
