package contract;

import app.books.BasePresenter;

/**
 * The presenter a screen holds.
 */
public interface BooksPresenterApi extends BasePresenter {
}
