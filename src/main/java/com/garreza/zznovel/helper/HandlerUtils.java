/*
 * Posts work to the main looper's handler, or queues it on a single background thread.
 */
package com.garreza.zznovel.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread, or on one background thread with execute. */
public final class HandlerUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * There is one thread, so tasks passed to execute run one at a time in the order given.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
