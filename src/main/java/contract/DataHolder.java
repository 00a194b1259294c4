package contract;

import app.books.BasePresenter;

/**
 * The presenter a screen holds.
 */
public interface DataHolder extends BasePresenter {
}
