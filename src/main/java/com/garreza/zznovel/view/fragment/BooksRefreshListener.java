/*
 * Reloads the bookshelf on request: onRefresh starts the fragment's refresh animation, then asks
 * its presenter to load the saved books.
 */
package com.garreza.zznovel.view.fragment;

import app.books.BookShelfPresenter;

public final class BooksRefreshListener {
    public final BooksFragment fragment;

    public BooksRefreshListener(BooksFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh() {
        fragment.refreshLayout.autoRefresh();
        ((BookShelfPresenter) fragment.presenter).loadSavedBook();
    }
}
