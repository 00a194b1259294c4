/*
 * Relays text edits to one of two activities, picked by mode. For SearchActivity it switches the
 * search and clear icons. On each non-empty edit it also asks the server for keyword matches,
 * unless the text came from a suggestion. For ContractActivity it only refreshes the submit button
 * after each edit, and beforeTextChanged does nothing in any mode.
 */
package com.garreza.zznovel.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.books.MatchObserver;
import app.books.SearchPresenter;
import app.net.ApiService;
import app.net.RetrofitProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.garreza.zznovel.helper.CommonUtils;

// Mode 0 watches the search input of SearchActivity, any other mode the form of ContractActivity.
public final class EditTextWatcher implements TextWatcher {

    public final int mode;
    public final BaseActivity activity;

    public EditTextWatcher(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Mode 0 does its work in onTextChanged, so here only the ContractActivity form reacts.
        switch (this.mode) {
            case 0:
                break;
            default:
                int i = ContractActivity.DEFAULT_MODE;
                ((ContractActivity) this.activity).refreshSubmitState();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                // Empty text resets the page without sending a request. The search icon, clear
                // icon, matches and smartRefresh each get a fixed visibility, and loading shows
                // its content.
                if (TextUtils.isEmpty(charSequence)) {
                    SearchActivity searchActivity = (SearchActivity)activity;
                    searchActivity.ivSearch.setVisibility(0);
                    searchActivity.ivClear.setVisibility(8);
                    searchActivity.matchs.setVisibility(8);
                    searchActivity.smartRefresh.setVisibility(8);
                    searchActivity.loading.showContent();
                    return;
                }

                SearchActivity searchActivity2 = (SearchActivity)activity;
                searchActivity2.ivSearch.setVisibility(8);
                searchActivity2.ivClear.setVisibility(0);
                // fromSuggestion skips exactly one request and is then reset. Text filled in from
                // a suggestion therefore triggers no match lookup, but the next edit does.
                if (!searchActivity2.fromSuggestion) {
                    SearchPresenter presenter = (SearchPresenter) searchActivity2.presenter;
                    String keyword = charSequence.toString();
                    presenter.getClass();
                    // The request sends the trimmed keyword with CommonUtils.language, while
                    // MatchObserver gets the untrimmed text. For example, " cat " is requested as
                    // "cat".
                    RetrofitProvider.buildRetrofit().create(ApiService.class).matchKeyword(keyword.trim(), CommonUtils.language)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MatchObserver(presenter, keyword));
                    return;
                }
                searchActivity2.fromSuggestion = false;
                return;
            default:
                return;
        }
    }
}
