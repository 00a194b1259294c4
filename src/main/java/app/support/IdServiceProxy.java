/*
 * Wraps an IBinder as an IdService; asBinder hands back exactly the binder passed to the
 * constructor.
 */
package app.support;

import android.os.IBinder;

public final class IdServiceProxy implements IdService {

    public final IBinder binder;

    public IdServiceProxy(IBinder service) {
        binder = service;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
