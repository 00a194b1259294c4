/*
 * An RxJava Observer whose handling depends on mode. Mode 1 treats presenter as a HotListPresenter
 * and each item as a HotRoot; any other mode treats them as a LastPagePresenter and LastPageBooks.
 * onNext keeps the result in the presenter, pushes it to the attached view and writes it to
 * ObjectDiskCache under a key ending in index. onError acts only in mode 1.
 */
package contract;

import app.books.HotListPresenter;

import com.garreza.zznovel.books.HotRoot;
import com.garreza.zznovel.books.LastPageBooks;
import com.garreza.zznovel.helper.ObjectDiskCache;
import com.garreza.zznovel.view.activity.LastPageActivity;
import com.garreza.zznovel.view.fragment.HotSubFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives a hot list (mode 1, HotListPresenter) or the last-page books (mode 0,
 * LastPagePresenter): shows it and caches it under its index; on failure the cached data stays.
 */
public final class LastPageSubscriber implements Observer<Object> {
    public final Object presenter;
    public final int index;
    public final int mode;

    public LastPageSubscriber(Object presenter, int index, int mode) {
        this.presenter = presenter;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        // Only 1 selects the hot list; every other value falls through to the last-page branch.
        if (mode == 1) {
            HotListPresenter hotListPresenter = (HotListPresenter) presenter;
            HotRoot hotRoot = (HotRoot) o;
            // A null result or null data is dropped before anything changes, so the presenter's
            // earlier list and the cached copy stay as they were.
            if (hotRoot == null || hotRoot.data == null) return;
            hotListPresenter.hotRoot = hotRoot;
            // view is null once the screen is detached; the result is still kept and cached.
            if (hotListPresenter.view != null) {
                ((HotSubFragment) hotListPresenter.view).bindData(hotRoot);
            }
            // Index 2, for example, gives the key "KEY_HOTLIST2", so each list is cached
            // separately.
            ObjectDiskCache.getInstance().putObject("KEY_HOTLIST" + index, hotRoot);
        } else {
            LastPagePresenter lastPagePresenter = (LastPagePresenter) presenter;
            LastPageBooks books = (LastPageBooks) o;
            if (books == null || books.data == null) return;
            lastPagePresenter.books = books;
            if (lastPagePresenter.view != null) {
                ((LastPageActivity) lastPagePresenter.view).showBooks(books);
            }
            ObjectDiskCache.getInstance().putObject("KEY_LASTPAGE" + index, books);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Falls back to the list kept from an earlier success, or just hides the loading state
        // when there is none; in the other mode an error changes nothing.
        if (mode == 1) {
            HotListPresenter hotListPresenter = (HotListPresenter) presenter;
            HotSubFragment fragment = (HotSubFragment) hotListPresenter.view;
            if (fragment == null) return;
            if (hotListPresenter.hotRoot != null) {
                fragment.bindData(hotListPresenter.hotRoot);
            } else {
                fragment.hideLoading();
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
