/*
 * Watches the KindTagActivity list during scrolling. It starts loading the next tag page near the
 * end of the list. It also fades kindItem in or out from an estimated scroll distance. The
 * activity's layoutManager, presenter and paging fields are read on every scroll event.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.helper.CommonUtils;

import app.books.KindTagPresenter;

public final class KindTagScrollListener extends RecyclerView.OnScrollListener {

    public final KindTagActivity activity;

    public KindTagScrollListener(KindTagActivity kindTagActivity) {
        this.activity = kindTagActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        KindTagActivity kindTagActivity = this.activity;
        // Load the next page when scrolling down near the end of the list.
        if (kindTagActivity.layoutManager.findLastVisibleItemPosition() >= kindTagActivity.layoutManager.getItemCount() - 5 && i2 > 0) {
            KindTagPresenter kindTagPresenter = (KindTagPresenter) kindTagActivity.presenter;
            // One fling fires onScrolled many times, and this flag stops a second request for the
            // same page while one is still running.
            if (!kindTagPresenter.loading) {
                kindTagPresenter.loadTagBooks(kindTagActivity.catKey, kindTagActivity.sex, kindTagActivity.sortKey, kindTagActivity.loadedCount, kindTagActivity.pageSize, true);
            }
        }
        // Fade the kind item in with the scrolled distance.
        int findFirstVisibleItemPosition = kindTagActivity.layoutManager.findFirstVisibleItemPosition();
        View findViewByPosition = kindTagActivity.layoutManager.findViewByPosition(findFirstVisibleItemPosition);
        // Can be null before the row is laid out; the fade is then left unchanged.
        if (findViewByPosition == null) {
            return;
        }
        // Estimates the scroll offset from the first visible row, assuming equal row heights.
        float height = (float) ((findFirstVisibleItemPosition * findViewByPosition.getHeight()) - findViewByPosition.getTop());
        float dpToPx = (float) CommonUtils.dpToPx(168);
        // If 168dp is 336px, an offset of 200px gives 0.595, so kindItem is VISIBLE (0) with that
        // alpha; 150px gives 0.45 and GONE (8).
        kindTagActivity.kindItem.setVisibility(height / dpToPx > 0.5f ? 0 : 8);
        kindTagActivity.kindItem.setAlpha(height / dpToPx);
    }
}
