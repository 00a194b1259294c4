/*
 * Opens book b1001 in the reader and turns pages by dispatching taps to its content view, counting
 * the page ads shown between chapters. openReader goes from the book's IntroActivity through its
 * read button into ZhuActivity and waits for the chapter to load. turn taps until the chapter
 * index changes. With MaxAdPage at 5, the seventh chapter change shows the first ad. Six more
 * changes in the same minute show none, and a change after CHAPINGTIME is set 61 seconds back
 * shows the second.
 */
package com.garreza.zznovel.issue8;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.zznovel.AppTestRunner;
import com.garreza.zznovel.R;
import com.garreza.zznovel.ServerTest;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.SplashActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 in the reader: its banner, and the page ad between chapters every MaxAdPage turns, once a minute. */
@RunWith(AppTestRunner.class)
public class ReaderAdTest extends ServerTest {
    static ZhuActivity openReader(String bookId) throws Exception {
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("ID", bookId);
        IntroActivity detail = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // Waits until the detail screen has its book, up to 5000, so the read button has something
        // to open.
        TestSupport.settleUntil(5000, () -> detail.book != null);
        detail.findViewById(R.id.read).performClick();
        // The reader is built from the intent the detail screen started, so it gets the same
        // extras as a real click.
        ZhuActivity reader = Robolectric.buildActivity(ZhuActivity.class, shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        TestSupport.settleUntil(6000, () -> reader.chapterLoader != null
                && reader.chapterLoader.getCurStatus() != TxtChapter.Status.LOADING);
        View guide = reader.findViewById(R.id.know_setting);
        // The guide is clicked only when it is shown, so openReader works whether or not it
        // appears.
        if (guide.isShown()) {
            guide.performClick();
        }
        return reader;
    }

    static void tap(ZhuActivity reader, float fx) throws InterruptedException {
        View page = reader.findViewById(R.id.contentPage);
        // DOWN and UP share one time, so the pair reads as a quick tap.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, page.getWidth() * fx, page.getHeight() * 0.5f, 0);
            page.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets 600 pass so the turn the tap caused takes effect before the chapter index is read
        // again.
        TestSupport.settle(600);
    }

    static int shown() {
        return Collections.frequency(PushNoticeTest.events(), "gg_insert_next_sec_show");
    }

    /** Turns t = 1.. move b1001 (one page a chapter) 0 to 1 to 2, then back and forth: each changes chapter. */
    static void turn(ZhuActivity reader, int t) throws InterruptedException {
        int chapter = reader.chapterLoader.chapterIndex;
        // Up to three taps, stopping once the chapter index changes, so a tap that lands within a
        // chapter is repeated.
        for (int i = 0; i < 3 && reader.chapterLoader.chapterIndex == chapter; i++) {
            // Turns 1 and the even ones tap the right tenth of the page and the odd ones from 3
            // tap the left tenth: t=1 and t=2 tap right, t=3 left, t=4 right, t=5 left.
            tap(reader, t == 1 || t % 2 == 0 ? 0.9f : 0.1f);
        }
    }

    @Test
    public void pageAdEveryMaxAdPageTurnsOnceAMinute() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // MaxAdPage must reach 5 from the splash's start-up before the reader opens.
        assertTrue(TestSupport.settleUntil(5000, () -> ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("MaxAdPage", 0) == 5));
        ZhuActivity reader = openReader("b1001");
        assertTrue(PushNoticeTest.events().contains("gg_banner_show"));
        TestSupport.settle(5500);
        for (int t = 1; t <= 6; t++) {
            turn(reader, t);
        }
        assertEquals(0, shown());
        turn(reader, 7);
        // Six chapter changes show no page ad; the seventh shows the first.
        assertEquals(1, shown());
        for (int t = 8; t <= 13; t++) {
            turn(reader, t);
        }
        // Six more changes within the same minute add none, as the once-a-minute gap holds them
        // back.
        assertEquals(1, shown());
        // A minute later the next chapter change shows the next ad.
        PrefsHolder.getInstance().putLong("CHAPINGTIME", System.currentTimeMillis() - 61000);
        turn(reader, 14);
        assertEquals(2, shown());
    }
}
