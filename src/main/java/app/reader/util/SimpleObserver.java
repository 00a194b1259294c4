/*
 * Leaves onSubscribe and onComplete empty, so subclasses supply onNext and onError; onComplete
 * cannot be overridden.
 */
package app.reader.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver implements Observer<Object> {
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }
}
