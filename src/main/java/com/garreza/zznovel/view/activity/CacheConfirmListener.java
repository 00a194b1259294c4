/*
 * Handles the two buttons of the cache confirmation. Confirm casts the held activity and its
 * presenter, shows a toast, and starts a background cache job from lastIndex when the presenter
 * has a book. If notifications are off, it then shows the activity's CachePopup as type 1, unless
 * the stored key_cache_popup_number count has reached 10; if they are on, it stores 0 for that
 * count. Both buttons call g.r with the same event name and a different third argument.
 */
package com.garreza.zznovel.view.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.core.app.NotificationManagerCompat;

import app.books.BookDetailPresenter;
import app.books.SaveCacheAction;
import app.tasks.CacheRunnable;
import app.dialog.CachePopup;
import app.dialog.TwoButtonCallback;

import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;

/**
 * Confirm and cancel handler for the cache dialog. activity must be a ZhuActivity whose presenter is a
 * BookDetailPresenter, or the casts fail.
 */
public final class CacheConfirmListener implements TwoButtonCallback {
    /**
     * Set from outside before a button is pressed, and passed unchanged to SaveCacheAction.
     */
    public int lastIndex;
    public Object activity;

    @Override
    public void onConfirm() {
        com.facebook.appevents.g.r("ydq_sectionlist_cache_click", "tran", "ok");
        final ZhuActivity activity = (ZhuActivity) this.activity;
        final BookDetailPresenter presenter = (BookDetailPresenter) activity.presenter;
        presenter.getClass();
        CommonUtils.showToast(2131821006);
        final SaveCacheAction action = new SaveCacheAction(presenter, lastIndex);
        if (presenter.book != null) {
            // The action is built before the null check but runs on AsyncTask's shared executor
            // only when a book exists, so the toast shows even when there is no book.
            AsyncTask.execute(new CacheRunnable(5, presenter, action));
        }
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (!enabled) {
            PrefsHolder prefsHolder = PrefsHolder.getInstance();
            SharedPreferences prefs = (SharedPreferences) prefsHolder.preferences;
            int abs = prefs.getInt("key_cache_popup_number", 0);
            // Threshold example: a stored 10 or more returns before the popup, while 9 still shows
            // it.
            if (abs >= 10) {
                return;
            }
            final CachePopup dialog = activity.readOptionsDialog;
            dialog.setType(1);
            dialog.show();
        } else {
            int abs = 0;
            PrefsHolder prefsHolder = PrefsHolder.getInstance();
            prefsHolder.putInt("key_cache_popup_number", abs);
        }
    }

    @Override
    public void cancel() {
        com.facebook.appevents.g.r("ydq_sectionlist_cache_click", "tran", "cancel");
    }
}
