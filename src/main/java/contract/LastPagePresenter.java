package contract;

import app.books.BasePresenter2;

import com.garreza.zznovel.books.LastPageBooks;

/**
 * Holds the books LastPageActivity shows: the cached list first, then the server's.
 */
public final class LastPagePresenter extends BasePresenter2 {
    public LastPageBooks books;

    public LastPagePresenter() {
        super(0);
    }
}
