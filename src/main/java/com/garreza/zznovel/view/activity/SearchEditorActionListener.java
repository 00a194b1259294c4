/*
 * Runs a search when the search box's IME search action fires. The trimmed box text is the search
 * value and the shown text, and it is saved as the activity's key for retries and paging. Other
 * editor actions are left to other handlers.
 */
package com.garreza.zznovel.view.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garreza.zznovel.helper.CommonUtils;

import app.books.SearchPresenter;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        // 3 is the IME search action.
        if (i == 3) {
            CommonUtils.hideKeyboard(searchActivity.etSearch);
            // A value with spaces around it is searched without them.
            String trim = searchActivity.etSearch.getText().toString().trim();
            searchActivity.loading.startLoading();
            ((SearchPresenter) searchActivity.presenter).search(trim, trim, true);
            searchActivity.key = trim;
            // Returning true marks the action as handled.
            return true;
        }
        int defaultType = SearchActivity.DEFAULT_TYPE;
        // Returning false lets the default handling take the action.
        return false;
    }
}
