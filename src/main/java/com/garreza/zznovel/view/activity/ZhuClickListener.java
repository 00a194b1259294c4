/*
 * Click handler for ZhuActivity's reader, where type picks the action. Type 0 reloads chapters
 * after an error status whose message contains a given text. Type 1 toggles the controls by
 * rootSetting's visibility, and type 2 closes the chapter list. Any other type closes the list and
 * controls, shows a chapter ad, and opens a TwoButtonDialog whose callback is a
 * CacheConfirmListener holding the last chapter index.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;

import app.books.BookDetailPresenter;
import app.dialog.TwoButtonDialog;
import app.reader.ChapterPageLoader;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.InterstitialAdManager;
import com.garreza.zznovel.read.TxtChapter;

import java.util.List;

public final class ZhuClickListener implements View.OnClickListener {

    public final int type;
    public final ZhuActivity activity;

    public ZhuClickListener(ZhuActivity activity,int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                if (activity.chapterLoader != null) {
                    String msg = activity.chapterLoader.getStatusMessage(activity.chapterLoader.getCurStatus());
                    // Only the message for the current status is checked; a non-matching message,
                    // a non-ERROR status or a null loader does nothing.
                    if (msg.contains("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528")) {
                        if (activity.chapterLoader.getCurStatus() == TxtChapter.Status.ERROR) {
                            // With no network, rootSetting gets setTtsPlaying(true) and a
                            // no_network toast is shown; nothing is reloaded.
                            if (!CommonUtils.isNetworkConnected()) {
                                if (activity.rootSetting != null) {
                                    activity.rootSetting.setTtsPlaying(true);
                                }
                                CommonUtils.showToast(R.string.no_network);
                            } else {
                                // The loading view is shown before the chapter loads are
                                // requested.
                                activity.contentLoading.showLoading();
                                // The loop is capped at realSize, e.g. chapterIndex 10 with realSize
                                // 12 loads only chapters 10 and 11.
                                ChapterPageLoader loader = activity.chapterLoader;
                                // reload the current chapter and up to three following ones
                                for (int i = loader.chapterIndex; i < Math.min(loader.chapterIndex + 4, loader.book.realSize); i++) {
                                    loader.loadChapterAsync(i);
                                }
                                // Runs after the chapter loads are queued.
                                loader.preloadCurrentChapter();
                            }
                        }
                    }
                }
                break;
            case 1:
                // rootSetting's visibility is the toggle state: VISIBLE hides the controls, and
                // any other visibility shows them.
                if (activity.rootSetting.getVisibility() == View.VISIBLE) {
                    activity.hideControls();
                } else {
                    activity.showControls();
                }
                break;
            case 2:
                activity.closeChapterList();
                break;
            default:
                com.facebook.appevents.g.r("ydq_navi_click", "tran", "cache");
                activity.closeChapterList();
                activity.hideControls();
                InterstitialAdManager.getInstance().showChapterAd(activity, "gg_insert_cache_show");
                com.facebook.appevents.g.q("ydq_sectionlist_cache_show");
                List chapters = ((BookDetailPresenter) activity.presenter).chapters;
                // Size minus one: 50 chapters give 49, and both a null and an empty list give -1.
                int lastIndex = (chapters == null ? 0 : chapters.size()) - 1;
                TwoButtonDialog dialog = new TwoButtonDialog(activity);
                dialog.titleView.setVisibility(View.VISIBLE);
                dialog.titleView.setText(2131821009);
                dialog.contentView.setText(2131821334);
                // The listener's fields are set before setCallback and show, so it already holds
                // the activity and lastIndex when the dialog calls it.
                CacheConfirmListener listener = new CacheConfirmListener();
                listener.activity = activity;
                listener.lastIndex = lastIndex;
                dialog.setCallback(listener);
                dialog.show();
                break;
        }
    }
}
