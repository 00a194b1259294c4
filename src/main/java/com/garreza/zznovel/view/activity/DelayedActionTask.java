package com.garreza.zznovel.view.activity;

import com.facebook.appevents.g;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import I0.ResultConsumer;
import app.books.CacheAction;
import app.books.KindPresenter;
import app.books.KindTagPresenter;
import app.books.SearchPresenter;

/**
 * Is one helper class acting as three callbacks, each valid only with a matching target. As a
 * CacheAction, execute finishes the activity held by a ZhuActivityPresenter. As a load-more
 * listener, it chooses by kind: 0 loads the next KindBookActivity page, 1 the next KindTagActivity
 * page, and any other kind the next search page. As an OnCompleteListener on a MainActivity
 * review-info task, it starts the in-app review flow on success and logs a failure event
 * otherwise.
 */
public final class DelayedActionTask implements OnCompleteListener, CacheAction, OnLoadMoreListener {

    public final int kind;

    public final Object target;

    public DelayedActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute() {
        ((ZhuActivityPresenter) target).activity.finish();
    }

    /**
     * The load-more listener of the KindBook, KindTag and Search lists.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        runAction();
    }

    /**
     * Every branch passes the activity's loadedCount, or for search its saved key, so each call
     * asks for the page after what is already shown.
     */
    public void runAction() {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    int defaultIndex = KindBookActivity.DEFAULT_INDEX;
                    KindBookActivity activity = (KindBookActivity) target;
                    KindPresenter presenter = (KindPresenter) activity.presenter;
                    int sex = activity.sex;
                    // Only the search branch checks presenter.loading; this branch and the next
                    // one call the presenter even while a load is running.
                    presenter.loadKindBooks(activity.sortKey, activity.catKey, activity.filterKey, true, sex, activity.loadedCount, activity.pageSize);
                    return;
                }
            case 1:
                {
                    int defaultIndex = KindTagActivity.DEFAULT_INDEX;
                    KindTagActivity activity = (KindTagActivity) target;
                    KindTagPresenter presenter = (KindTagPresenter) activity.presenter;
                    int sex = activity.sex;
                    presenter.loadTagBooks(activity.catKey, sex, activity.sortKey, activity.loadedCount, activity.pageSize, true);
                    return;
                }
            default:
                {
                    int defaultType = SearchActivity.DEFAULT_TYPE;
                    SearchActivity activity = (SearchActivity) target;
                    SearchPresenter presenter = (SearchPresenter) activity.presenter;
                    // Skipping while a search is loading keeps repeated load-more events from
                    // sending the same page request twice.
                    if (!presenter.loading) {
                        String keyword = activity.key;
                        presenter.search(keyword, keyword, false);
                    }
                    return;
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        int initialTab = MainActivity.INITIAL_TAB;
        MainActivity mainActivity = (MainActivity) this.target;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The review flow's own completion goes to a ResultConsumer and not back to this
            // object.
            mainActivity.reviewManager.launchReviewFlow(mainActivity, reviewInfo).addOnCompleteListener(new ResultConsumer(15));
            return;
        }
        // The cast fails when the exception is not a ReviewException, and the call fails when it
        // is null; the catch then logs the thrown exception's message in place of an error code.
        try {
            g.r("pop_star_result", "type", "fail_" + ((ReviewException) task.getException()).getErrorCode());
        } catch (Exception e) {
            g.r("pop_star_result", "type", "fail_" + e.getMessage());
        }
    }
}
