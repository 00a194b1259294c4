package com.garreza.zznovel.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.helper.CommonUtils;

import app.books.KindPresenter;

/**
 * Pages a KindBookActivity list and fades in its arrow layout as the list scrolls.
 */
public final class KindBookScrollListener extends RecyclerView.OnScrollListener {

    public final KindBookActivity activity;

    public KindBookScrollListener(KindBookActivity kindBookActivity) {
        this.activity = kindBookActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        KindBookActivity kindBookActivity = this.activity;
        // Load the next page when scrolling down near the end of the list.
        if (kindBookActivity.layoutManager.findLastVisibleItemPosition() >= kindBookActivity.layoutManager.getItemCount() - 5 && i2 > 0) {
            KindPresenter kindPresenter = (KindPresenter) kindBookActivity.presenter;
            if (!kindPresenter.loading) {
                kindPresenter.loadKindBooks(kindBookActivity.sortKey, kindBookActivity.catKey, kindBookActivity.filterKey, true, kindBookActivity.sex, kindBookActivity.loadedCount, kindBookActivity.pageSize);
            }
        }
        // Fade the arrow layout in with the scrolled distance.
        int findFirstVisibleItemPosition = kindBookActivity.layoutManager.findFirstVisibleItemPosition();
        View findViewByPosition = kindBookActivity.layoutManager.findViewByPosition(findFirstVisibleItemPosition);
        if (findViewByPosition == null) {
            return;
        }
        // Estimates the scroll offset, assuming every row is as tall as the first visible one.
        // Position 2 with 300px rows and top -60 gives 660px.
        float height = (float) ((findFirstVisibleItemPosition * findViewByPosition.getHeight()) - findViewByPosition.getTop());
        float dpToPx = (float) CommonUtils.dpToPx(168);
        // Shown once the offset passes half of 168dp. At density 2 that is 336px, so it appears
        // after 168px.
        kindBookActivity.arrowLayout.setVisibility(height / dpToPx > 0.5f ? 0 : 8);
        kindBookActivity.arrowLayout.setAlpha(height / dpToPx);
    }
}
