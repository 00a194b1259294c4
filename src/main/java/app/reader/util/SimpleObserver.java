package app.reader.util;

import app.disposable.Disposable;
import app.observer.Observer;

/**
 * Observer base that ignores subscription and completion. onComplete is final, so subclasses
 * cannot react to it.
 */
public abstract class SimpleObserver implements Observer {
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }
}
