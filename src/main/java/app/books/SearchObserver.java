/*
 * Handles one page of search results for SearchPresenter. It passes the results, the shown
 * keyword, its flag and the current page to SearchActivity, then advances page when the result had
 * books. It records its subscription so a later clearing search can dispose it, and it clears
 * loading on completion or error.
 */
package app.books;

import contract.SearchView;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.garreza.zznovel.books.SearchBook;
import com.garreza.zznovel.books.SearchRoot;
import com.garreza.zznovel.view.activity.SearchActivity;

import java.util.List;

public final class SearchObserver implements Observer {

    public final SearchPresenter presenter;
    /**
     * Holds the clear argument of search and is passed to the view with the results.
     */
    public final boolean append;
    public final String keyword;

    /**
     * The third argument becomes keyword: SearchPresenter.search passes the word as the user sees
     * it, which the result titles highlight.
     */
    public SearchObserver(SearchPresenter searchpresenter, boolean z, String str) {
        presenter = searchpresenter;
        append = z;
        keyword = str;
    }

    @Override
    public void onComplete() {
        presenter.loading = false;
    }

    @Override
    public void onError(Throwable th) {
        if (append) {
            ((SearchView) presenter.view).getClass();
        }
        presenter.loading = false;
    }

    @Override
    public void onNext(Object t) {
        SearchRoot searchRoot = (SearchRoot) t;
        SearchPresenter searchpresenter = presenter;
        ((SearchActivity) searchpresenter.view).showSearchResult(searchRoot, keyword, append, searchpresenter.page);
        if (searchRoot != null) {
            List<SearchBook> searchList = searchRoot.books;
            if (searchList != null && !searchList.isEmpty()) {
                // An empty result leaves page unchanged, so the next search asks for the same
                // offset again.
                searchpresenter.page += 1;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Kept so that a search with clear can dispose a request that is still running.
        presenter.searchDisposable = disposable;
    }
}
