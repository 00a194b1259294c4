/*
 * Keeps a group of Disposable objects in a lazily created open-addressing hash set and disposes
 * them together. add, remove and size first read the volatile disposed flag without a lock, then
 * lock on this and check it again. Once dispose has set the flag, add disposes whatever it is
 * given, and remove and size act as if the group were empty. dispose detaches the set under the
 * lock and then disposes the entries outside it, collecting any failures.
 */
package app.disposable;

import app.disposables.DisposableContainer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.c;
import io.reactivex.internal.util.d_2;

import java.util.ArrayList;
import java.util.List;

import app.common.DeviceInfo;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add. That add gives a the capacity minus one, c three quarters of the
     * capacity and d the slot array, and size reports b.
     */
    public d_2 disposables;
    public volatile boolean disposed;

    @Override
    public final boolean remove(Disposable disposable) {
        app.internal.NullChecks.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed && this.disposables != null) {
                d_2 set = this.disposables;
                Object[] objArr = set.d;
                int i = set.a;
                // The hash is spread by a multiply and by folding its high 16 bits into the low
                // ones, then masked with a to pick a starting slot. On a mismatch the next slot is
                // probed, wrapping around, until the element or an empty slot is found.
                int hash = disposable.hashCode() * -1640531527;
                int i2 = (hash ^ (hash >>> 16)) & i;
                Object obj = objArr[i2];
                if (obj != null) {
                    if (!obj.equals(disposable)) {
                        do {
                            i2 = (i2 + 1) & i;
                            obj = objArr[i2];
                            if (obj == null) {
                                return false;
                            }
                        } while (!obj.equals(disposable));
                        set.b(i2, i, objArr);
                    } else {
                        set.b(i2, i, objArr);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean add(Disposable disposable) {
        app.internal.NullChecks.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    d_2 set = this.disposables;
                    if (set == null) {
                        set = new d_2();
                        // 15 has 28 leading zeros, so this is 1 << 4 = 16 slots, which makes a 15
                        // and c 12.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        set.a = capacity - 1;
                        set.c = (int) (0.75F * capacity);
                        set.d = new Object[capacity];
                        this.disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed, so an element added too late is disposed at once
        // instead of being kept.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean delete(Disposable disposable) {
        if (remove(disposable)) {
            // Only an element that was really present is disposed; absent ones are left untouched.
            disposable.dispose();
            return true;
        }
        return false;
    }

    public final int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            d_2 set = this.disposables;
            return set == null ? 0 : set.b;
        }
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        d_2 set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            // Clearing the field under the lock makes later calls see no set. The entries are
            // disposed after the lock is released, so their dispose code runs without holding this
            // monitor.
            this.disposables = null;
        }
        List arrayList = null;
        if (set != null) {
            Object[] objArr = set.d;
            int length = objArr.length;
            for (int i = 0; i < length; i++) {
                Object obj = objArr[i];
                // Empty slots hold null, and instanceof skips them.
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        // A failure that DeviceInfo.throwIfFatal lets through is stored, and the
                        // loop goes on with the remaining entries.
                        DeviceInfo.throwIfFatal(th);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(th);
                    }
                }
            }
            if (arrayList != null) {
                // Thrown only after every entry was tried: a single failure is rethrown through
                // c.c, and two or more are wrapped together in a CompositeException.
                if (arrayList.size() == 1) {
                    throw c.c((Throwable) arrayList.get(0));
                }
                throw new CompositeException(arrayList);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
