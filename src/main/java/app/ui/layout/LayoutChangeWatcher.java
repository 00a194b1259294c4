/*
 * Listens for global layout passes on an Activity's view tree. On each pass it runs a new
 * TaskRunnable built from this watcher, on the main thread. While CrashShield reports this
 * instance as shielded, both methods return without doing anything. Any Throwable is handed to
 * CrashShield.shield instead of being thrown.
 */
package app.ui.layout;

import app.codeless.TaskRunnable;
import app.shield.CrashShield;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayoutChangeWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final HashMap registry = new HashMap<>();
    /**
     * Holds the Activity through a weak reference, so the watcher alone does not keep it
     * reachable.
     */
    public final WeakReference activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean layoutPending;

    public LayoutChangeWatcher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.layoutPending = new AtomicBoolean(false);
    }

    // Runs the task directly on the main thread, otherwise posts it there
    public void postLayoutCheck() {
        if (CrashShield.isShielded(this)) return;
        try {
            // A new task is built on every call, so posts from several threads each queue their
            // own run.
            TaskRunnable task = new TaskRunnable(this, 4);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                task.run();
            } else {
                mainHandler.post(task);
            }
        } catch (Throwable t) {
            CrashShield.shield(t, this);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Runs inside the view's layout pass, so errors are caught here and do not propagate into
        // the layout.
        if (CrashShield.isShielded(this)) return;
        try {
            postLayoutCheck();
        } catch (Throwable t) {
            CrashShield.shield(t, this);
        }
    }
}
