/*
 * Is a click listener shared by several screens, where kind chooses the action and the matching
 * type of target. Kinds 0 and 1 retry a failed list load: a KindTagActivity reloads its first
 * page, and a SearchActivity repeats its last search. Kind 2 flips the stored DAYMODE flag on a
 * MainActivity, swaps background indexes in preferences and posts DayModeChangedEvent. Kind 3 and
 * every other kind hide the reader controls through an AttrsAnimationListener.
 */
package com.garreza.zznovel.view.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;

import background.BackgroundSettings;
import org.greenrobot.eventbus.EventBus;
import event.DayModeChangedEvent;
import app.books.KindTagPresenter;
import app.books.SearchPresenter;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ClickDispatcher(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    KindTagActivity activity = (KindTagActivity) target;
                    activity.loading.showLoading();
                    activity.loading.setVisibility(0);
                    KindTagPresenter presenter = (KindTagPresenter) activity.presenter;
                    int sex = activity.sex;
                    // Offset 0 and false ask for the first page again; load-more callers pass
                    // loadedCount and true.
                    presenter.loadTagBooks(activity.catKey, sex, activity.sortKey, 0, activity.pageSize, false);
                    return;
                }
            case 1:
                {
                    SearchActivity activity = (SearchActivity) target;
                    activity.loading.showLoading();
                    ((SearchPresenter) activity.presenter).search(activity.key, activity.key, true);
                    return;
                }
            case 2:
                {
                    int initialTab = MainActivity.INITIAL_TAB;
                    MainActivity activity = (MainActivity) target;
                    // Is the value before the toggle; the branches below test this old value.
                    boolean dayMode = AppLocalSet.isDayMode();
                    PrefsHolder.getInstance().putBoolean("DAYMODE", !dayMode);
                    CommonUtils.applyActivityBrightness(activity);
                    if (!dayMode) {
                        // When the old flag was false, the current index is kept as dayBgIndex
                        // before INDEXOFIMAGE is forced to 6.
                        int imageIndex = BackgroundSettings.getImageIndex();
                        PrefsHolder.getInstance().putInt("dayBgIndex", imageIndex);
                        PrefsHolder.getInstance().putInt("INDEXOFIMAGE", 6);
                    } else {
                        // Skipping the save when the index is already 6 keeps the fixed index from
                        // overwriting the kept dayBgIndex, which is then restored into
                        // INDEXOFIMAGE (0 if never saved).
                        if (BackgroundSettings.getImageIndex() != 6) {
                            int imageIndex = BackgroundSettings.getImageIndex();
                            PrefsHolder.getInstance().putInt("dayBgIndex", imageIndex);
                        }
                        int dayBgIndex = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("dayBgIndex", 0);
                        PrefsHolder.getInstance().putInt("INDEXOFIMAGE", dayBgIndex);
                        CommonUtils.showToastMessage(activity.getString(2131820873));
                    }
                    // Is posted after all preferences are written, so subscribers read the new
                    // values.
                    EventBus.getDefault().post(new DayModeChangedEvent());
                    return;
                }
            case 3:
                {
                    AttrsAnimationListener listener = (AttrsAnimationListener) target;
                    int defaultZero = ZhuActivity.DEFAULT_ZERO;
                    listener.activity.hideControls();
                    return;
                }
            default:
                {
                    AttrsAnimationListener listener = (AttrsAnimationListener) target;
                    int defaultZero = ZhuActivity.DEFAULT_ZERO;
                    listener.activity.hideControls();
                    return;
                }
        }
    }
}
