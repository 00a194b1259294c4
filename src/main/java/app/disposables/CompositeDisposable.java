/*
 * Holds a lazily created list of disposables and disposes all of them at once. The add, remove and
 * delete methods share the disposed flag and the list. Each one reads the volatile flag first so
 * it can skip the lock, then checks it again while holding the monitor. Once dispose has run,
 * later adds dispose their argument instead of storing it.
 */
package app.disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.disposable.Disposable;
import app.util.DeviceInfo;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Written only inside the monitor. Reads outside the lock give a fast path that needs no
     * synchronization.
     */
    public volatile boolean disposed;

    /**
     * Created on the first add and set to null by dispose. It can hold the same disposable twice.
     */
    public LinkedList disposables;

    @Override
    public final boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {

                    LinkedList ds = disposables;
                    if (ds == null) {
                        disposables = ds = new LinkedList<>();
                    }

                    ds.add(d);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the argument is disposed at once
        // and not stored.
        d.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable d) {
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList ds = disposables;
            // LinkedList.remove drops one matching entry, so a disposable added twice needs two
            // removes before it is gone.
            if (ds == null || !ds.remove(d)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean delete(Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        }

        return false;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        List ds;

        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;

            // The list is taken out under the lock but disposed after the lock is released, so
            // each dispose callback runs without holding the monitor.
            ds = disposables;
            disposables = null;
        }

        if (ds == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Object obj : ds) {
            Disposable d = (Disposable) obj;
            try {
                d.dispose();
            } catch (Throwable ex) {
                DeviceInfo.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }

        // Every entry is disposed even if some throw. A single failure is rethrown through
        // wrapOrThrow, and two or more are thrown together as one CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
