/*
 * Runs scheduled work on an Android Handler: schedule posts each runnable as a delayed message,
 * while newWorker hands out HandlerWorkers on the same handler that can cancel their own pending
 * messages together.
 */
package app.scheduler;

import rx.ScheduledRunnable;
import rx.Scheduler;
import rx.Worker;

import android.os.Handler;
import android.os.Message;

import app.disposable.Disposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;

    /**
     * Creates a {@link Scheduler} which posts all actions to {@code handler}.
     */
    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override public final Worker newWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // toMillis truncates, so a 500-microsecond delay becomes 0 ms and posts at once.
        handler.sendMessageDelayed(Message.obtain(handler, scheduled), unit.toMillis(delay));
        return scheduled;
    }
}
