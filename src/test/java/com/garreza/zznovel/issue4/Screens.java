package com.garreza.zznovel.issue4;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.TestSupport;
import com.garreza.zznovel.view.activity.MainActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the screens the app starts, and tapping as a user would. */
final class Screens {

    private Screens() {
    }

    /** Builds the activity an intent names, as Android would start it. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        return activity;
    }

    /** The next activity the app started from this activity. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The program's home (MainActivity, as the splash starts it), its store tab loaded. */
    static Activity store() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first screen of a test run waits for Robolectric to warm up.
        boolean loaded = TestSupport.settleUntil(60000, () -> {
            RecyclerView daily = main.findViewById(R.id.dailyBooks);
            return daily != null && daily.getChildCount() > 0;
        });
        assertTrue("the store loaded", loaded);
        return main;
    }

    /** Taps a book of the store's must-read list (all of the audience's books) by its name and opens the screen that starts. */
    static <T extends Activity> T openFromStore(Activity main, String name) throws Exception {
        click(row(find(main.findViewById(R.id.goodBooks), name)));
        return open(started(main));
    }

    /** The list row (the item view of a RecyclerView) that holds the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks, then lets the main looper run (ButterKnife's debounce re-enables clicks there). */
    static void click(View view) throws InterruptedException {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap (down, up) on a view that reads touches itself (the tag views). */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root that is a TextView with exactly this text. */
    static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(Activity activity, String text) {
        return TestSupport.texts(activity).contains(text);
    }

    /** Waits until the list shows at least n rows. */
    static boolean rows(RecyclerView list, int n) throws InterruptedException {
        return TestSupport.settleUntil(8000, () -> list.isShown() && list.getChildCount() >= n);
    }
}
