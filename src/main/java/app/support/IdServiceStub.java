/*
 * Abstract Binder base for IdService implementations, with transaction code 0.
 */
package app.support;

import android.os.Binder;

public abstract class IdServiceStub extends Binder implements IdService {

    public static final int transactionId = 0;
}
