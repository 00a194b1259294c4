/*
 * Schedules runnables on one Handler and cancels them as a group. Each message is tagged with this
 * worker as its obj token, so dispose removes every pending message of this worker from the
 * handler. Later schedule calls then return EmptyDisposable without posting anything.
 */
package app.scheduler;

import rx.ScheduledRunnable;
import rx.Worker;

import android.os.Handler;
import android.os.Message;

import app.disposable.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Worker {

    public final Handler handler;
    /**
     * Volatile, so that a dispose on another thread is seen by the checks in schedule both before
     * and after posting.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);

        Message message = Message.obtain(handler, scheduled);
        message.obj = this; // Used as token for batch disposal of this worker's runnables.

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Disposed while scheduling: take the message back.
        if (disposed) {
            handler.removeCallbacks(scheduled);

            return EmptyDisposable.INSTANCE;
        }
        return scheduled;
    }
}
