/*
 * Retry handler for KindBookActivity. Type 0 reloads the book list using the activity's current
 * sort, category, filter and sex keys. Any other type reloads the category types. Each path first
 * shows its own loading layout.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import app.books.KindPresenter;

public final class KindBookClickListener implements View.OnClickListener {

    public final int type;
    public final KindBookActivity activity;

    public KindBookClickListener(KindBookActivity activity,int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                // The loading state is shown and made visible before the request, so it is on
                // screen while the presenter fetches. The call passes 0 and pageSize as its last
                // two arguments.
                activity.loading.showLoading();
                activity.loading.setVisibility(View.VISIBLE);
                ((KindPresenter) activity.presenter).loadKindBooks(
                        activity.sortKey, activity.catKey,
                        activity.filterKey, false, activity.sex,
                        0,activity.pageSize
                );
                break;
            default:
                activity.kindLoading.showLoading();
                activity.kindLoading.setVisibility(View.VISIBLE);
                ((KindPresenter) activity.presenter).loadKindType();
        }
    }
}
