package com.garreza.zznovel.issue3;

import android.app.Activity;
import android.content.Intent;

import com.garreza.zznovel.R;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.view.activity.MainActivity;
import com.garreza.zznovel.view.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the program reaches it: from the splash (its guide's start button on a first run). */
final class Main {

    private Main() {
    }

    static ActivityController<MainActivity> open() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the guide waits for the user: the config requests come back meanwhile
        TestSupport.settle(1500);
        splash.findViewById(R.id.guide_start).performClick();
        return follow(splash);
    }

    /** A later start: the splash forwards by itself after its delay. */
    static ActivityController<MainActivity> relaunch() throws Exception {
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static ActivityController<MainActivity> follow(Activity splash) throws Exception {
        TestSupport.settleUntil(5000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TestSupport.settle(1500);
        return main;
    }
}
