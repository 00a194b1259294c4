/*
 * Passes search-match results to SearchActivity together with the keyword this observer was
 * created with; any error shows a loading error instead. Completion and subscription are ignored.
 */
package app.books;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.garreza.zznovel.books.MatchRoot;
import com.garreza.zznovel.view.activity.SearchActivity;

public final class MatchObserver implements Observer {

    public final SearchPresenter presenter;
    public final String keyword;

    public MatchObserver(SearchPresenter searchpresenter, String str) {
        presenter = searchpresenter;
        keyword = str;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        ((SearchActivity) presenter.view).showLoadingError();
    }

    @Override
    public void onNext(Object t) {
        MatchRoot matchRoot = (MatchRoot) t;
        ((SearchActivity) presenter.view).showMatchResult(matchRoot, keyword);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
