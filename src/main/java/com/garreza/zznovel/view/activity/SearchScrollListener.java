/*
 * Requests the next search page as the results list nears its end. It reads the activity's saved
 * key and presenter state on each scroll event. It only starts a request when no search is
 * loading.
 */
package com.garreza.zznovel.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.books.SearchPresenter;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {

    public final SearchActivity activity;

    public final LinearLayoutManager layoutManager;

    public SearchScrollListener(SearchActivity searchActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = searchActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // Load more results when scrolling down near the end of the list.
        if (this.layoutManager.findLastVisibleItemPosition() >= this.layoutManager.getItemCount() - 5 && i2 > 0) {
            SearchPresenter searchPresenter = (SearchPresenter) this.activity.presenter;
            // Stops repeated scroll events from sending the same page request twice.
            if (!searchPresenter.loading) {
                SearchActivity searchActivity = this.activity;
                // false asks the presenter for a further page of the same key, unlike the true
                // passed by new searches.
                searchPresenter.search(searchActivity.key, searchActivity.key, false);
            }
        }
    }
}
