/*
 * Base for the presenters in this package: holds the view object that subclasses cast and call,
 * and detachView runs each subclass's release.
 */
package app.books;

import android.os.Bundle;

public abstract class BasePresenter2 implements BasePresenter {
    public Object view;

    public BasePresenter2() {
        Bundle bundle = new Bundle();
        view = bundle;
    }

    public BasePresenter2(int i) {
    }

    @Override
    public void detachView() {
        release();
    }
}
