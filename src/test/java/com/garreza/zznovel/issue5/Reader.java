package com.garreza.zznovel.issue5;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.zznovel.R;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.read.ContentPage;
import com.garreza.zznovel.read.TxtChapter;
import com.garreza.zznovel.read.book.RootSetting;
import com.garreza.zznovel.view.activity.IntroActivity;
import com.garreza.zznovel.view.activity.ZhuActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Drives the reader as a user would: opened from a book's detail page, drawn frame by frame, touched. */
final class Reader {

    /** The last reader opened, for its lifecycle (pause, destroy). */
    static ActivityController<ZhuActivity> controller;

    private Reader() {
    }

    /** The host an app screen starts the reader from (ZhuActivity.start needs an activity). */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static ZhuActivity started(Activity host) throws Exception {
        return open(shadowOf(host).getNextStartedActivity());
    }

    static RootSetting menu(ZhuActivity reader) {
        return reader.findViewById(R.id.rootSetting);
    }

    static ContentPage page(ZhuActivity reader) {
        return reader.findViewById(R.id.contentPage);
    }

    /** The detail page as IntroActivity.launch opens it for a book, its "read" button, then the reader it starts. */
    static ZhuActivity openFromDetail(String bookId) throws Exception {
        return openFromDetail(bookId, false);
    }

    /** The same, adding the book to the shelf with the detail page's button first. */
    static ZhuActivity openFromDetail(String bookId, boolean shelve) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what IntroActivity.launch builds (it needs an activity to start from)
        Intent intro = new Intent(app, IntroActivity.class).putExtra("ID", bookId);
        IntroActivity detail = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        TestSupport.settleUntil(5000, () -> detail.book != null);
        if (shelve) {
            detail.findViewById(R.id.collect).performClick();
            TestSupport.settle(300);
        }
        detail.findViewById(R.id.read).performClick();
        return open(shadowOf(detail).getNextStartedActivity());
    }

    /** Starts the reader with the intent the app built, and waits for its current chapter. */
    static ZhuActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(ZhuActivity.class, intent).setup().visible();
        ZhuActivity reader = controller.get();
        settled(reader);
        return reader;
    }

    /** Runs the looper until the current chapter is laid out (or failed) and its neighbours are loaded. */
    static void settled(ZhuActivity reader) throws Exception {
        TestSupport.settleUntil(6000, () -> reader.chapterLoader != null
                && reader.chapterLoader.getCurStatus() != TxtChapter.Status.LOADING);
        TestSupport.settle(600);
        frames(reader);
    }

    /** Runs the screen's frames for a while: the looper, then the window drawn (which moves the page animations). */
    static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas screen = screen(root);
        for (int i = 0; i < 120; i++) {
            frame(root, screen);
        }
    }

    static Canvas screen(View root) {
        return new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
    }

    static void frame(View root, Canvas screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        root.draw(screen);
    }

    static void tap(ZhuActivity reader, float fx, float fy) {
        View page = reader.findViewById(R.id.contentPage);
        touch(page, MotionEvent.ACTION_DOWN, page.getWidth() * fx, page.getHeight() * fy);
        touch(page, MotionEvent.ACTION_UP, page.getWidth() * fx, page.getHeight() * fy);
        frames(reader);
    }

    /** A drag from (x0, y0) to (x1, y1), in fractions of the page view, in ten moves. */
    static void swipe(ZhuActivity reader, float x0, float y0, float x1, float y1) {
        View page = reader.findViewById(R.id.contentPage);
        float w = page.getWidth(), h = page.getHeight();
        Canvas screen = screen(page.getRootView());
        touch(page, MotionEvent.ACTION_DOWN, w * x0, h * y0);
        for (int i = 1; i <= 10; i++) {
            touch(page, MotionEvent.ACTION_MOVE, w * (x0 + (x1 - x0) * i / 10), h * (y0 + (y1 - y0) * i / 10));
            frame(page.getRootView(), screen);
        }
        touch(page, MotionEvent.ACTION_UP, w * x1, h * y1);
        frames(reader);
    }

    private static long downTime;

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static String pageText(ZhuActivity reader) {
        String text = reader.chapterLoader.getPageText();
        return text == null ? "" : text;
    }
}
