/*
 * Runs the profile page. It shows the gender, language and sort settings, the favorite count and
 * reading time, and handles taps by opening option dialogs, flipping day/night mode, sharing a
 * text or starting other screens. Settings and counters live in PrefsHolder preferences, and
 * refreshReadStats rereads them whenever the page becomes visible. Day/night changes go through
 * EventBus: click writes DAYMODE and posts a DayModeChangedEvent, and onThemeChange redraws the
 * toggle from the stored value. onThemeChange is registered in initView and unregistered in
 * onDestroyView, and the isDayMode field is resynced from AppLocalSet on each refresh and event.
 */
package com.garreza.zznovel.view.fragment;

import app.dialog.OptionDialog;

import app.books.BookShelfPresenter;
import app.books.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import app.callback.ForwardingListener;
import org.greenrobot.eventbus.Subscribe;

import event.DayModeChangedEvent;

import background.BackgroundSettings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.UserItem;
import com.garreza.zznovel.custom.UserReadItem;
import com.garreza.zznovel.db.BookStore;
import com.garreza.zznovel.db.CallbackHandler;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.DateFormats;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.ContractActivity;
import com.garreza.zznovel.view.activity.HistoryActivity;
import com.garreza.zznovel.view.activity.OtherSettingActivity;
import com.facebook.appevents.g;
import com.facebook.appevents.cloudbridge.c;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.daynight) ImageView daynight;
    @BindView(R.id.ivsex) ImageView ivsex;
    @BindView(R.id.tvDay) TextView tvDay;
    @BindView(R.id.userSex) UserItem userSex;
	@BindView(R.id.userlan) UserItem userlan;
	@BindView(R.id.usersort) UserItem usersort;
	@BindView(R.id.favorite) UserReadItem favorite;
	@BindView( R.id.today) UserReadItem today;
	@BindView(R.id.total) UserReadItem total;

    @Override
    public final BasePresenter createPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * The avatar is always user_1, whatever the gender. In day mode the toggle shows night_open
     * with the night-light label; otherwise it shows night_close with the day-light label.
     */
    @Override public final void initView() {
        ivsex.setImageResource(R.drawable.user_1);
        daynight.setImageResource(isDayMode?R.drawable.night_open:R.drawable.night_close);
		tvDay.setText(isDayMode?R.string.text_mine_nightLight:R.string.text_mine_dayLight);
		userSex.setRightContent(isMale?R.string.boy:R.string.girl);
        userlan.setRightContent(CommonUtils.isTraditionalChinese()?R.string.chinesefan:R.string.chinesejan);
        // A zero arrange type reads as descending, and the sort dialog below keeps the same
        // mapping.
        usersort.setRightContent(AppLocalSet.isArrangeTypeZero()?R.string.common_descending:R.string.common_ascending);
		refreshReadStats();
		// EventBus throws when an already registered subscriber registers again, so this check
		// keeps a repeated initView from failing.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

    }

    @Override
    public final void initData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.daynight, R.id.userSex, R.id.userlan, R.id.usersort,R.id.tvDay,
            R.id.contactUs, R.id.share, R.id.other, R.id.history})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.userSex:
                g.r("yj_mypage_click", "tran", "gender");
                // The current gender is preselected, and CallbackHandler receives the pick.
                OptionDialog dialog0 = new OptionDialog(getContext());
                boolean isMale = this.isMale;
                dialog0.firstOptionButton.setSelected(isMale);
                dialog0.secondOptionButton.setSelected(!isMale);
                dialog0.firstOptionButton.setText(R.string.boy);
                dialog0.secondOptionButton.setText(R.string.girl);
                dialog0.closeButton.setText(R.string.cancel);
                dialog0.setOptionCallback(new CallbackHandler(this));
                dialog0.show();
                break;
            case R.id.userlan:
                g.r("yj_mypage_click", "tran", "lang");
                // Unlike the other two dialogs, no button texts are set here; ForwardingListener
                // gets the result.
                OptionDialog dialog1 = new OptionDialog(getContext());
                boolean tradition = CommonUtils.isTraditionalChinese();
                dialog1.firstOptionButton.setSelected(tradition);
                dialog1.secondOptionButton.setSelected(!tradition);
                dialog1.setOptionCallback(new ForwardingListener(this));
                dialog1.show();
                break;
             case R.id.usersort:
                g.r("yj_mypage_click", "tran", "sort");
                OptionDialog dialog2 = new OptionDialog(getContext());
                boolean zerotypeid = AppLocalSet.isArrangeTypeZero();
                // The first button is ascending, so it is selected when the arrange type is not
                // zero.
                dialog2.firstOptionButton.setSelected(!zerotypeid);
                dialog2.secondOptionButton.setSelected(zerotypeid);
                dialog2.firstOptionButton.setText(R.string.common_ascending);
                dialog2.secondOptionButton.setText(R.string.common_descending);
                dialog2.closeButton.setText(R.string.conform);
                dialog2.setOptionCallback(new MineArrangeListener(this));
                dialog2.show();
                break;
             case R.id.daynight: case R.id.tvDay:
                // Flips the stored mode rather than the field, so the new value is always the
                // opposite of DAYMODE even if isDayMode has drifted.
                boolean isDay = AppLocalSet.isDayMode();
                isDayMode = !isDay;
                g.r("yj_mypage_click","tran", !isDay ?"day_night":
                     "night_day" );
                // DAYMODE is written before the brightness call and the event post, so whatever
                // they read from preferences already holds the new mode.
                PrefsHolder.getInstance().putBoolean("DAYMODE", isDayMode);
                daynight.setImageResource(isDayMode ? R.drawable.night_open : R.drawable.night_close);
                tvDay.setText(isDayMode?R.string.text_mine_nightLight:R.string.text_mine_dayLight);
                CommonUtils.applyActivityBrightness(requireActivity());
                // Remember the current background and switch to background 6; switching back restores the remembered one.
				if(this.isDayMode) {
				    int globleBg = BackgroundSettings.getImageIndex();
                    PrefsHolder.getInstance().putInt("dayBgIndex", globleBg);
                    PrefsHolder.getInstance().putInt("INDEXOFIMAGE", 5 + 1);
				} else {
				    // Background 6 is never saved as dayBgIndex. If the current index is 6, the
				    // saved one is restored (0 if none was saved); otherwise the current index,
				    // say 4, is saved and written back unchanged as 4.
				    if(BackgroundSettings.getImageIndex() != 5 + 1) {
                        int globleBg = BackgroundSettings.getImageIndex();
                        PrefsHolder.getInstance().putInt("dayBgIndex", globleBg);
                    }
                    int dayBackGroudIndex = ((SharedPreferences) PrefsHolder.getInstance().preferences).getInt("dayBgIndex", 0);
                    PrefsHolder.getInstance().putInt("INDEXOFIMAGE", dayBackGroudIndex);
                }
				// Reaches every registered subscriber, including this fragment's onThemeChange.
				EventBus
				.getDefault().post(new DayModeChangedEvent());
                break;
            case R.id.contactUs:
                g.r("yj_mypage_click", "tran", "feedback");
                getContext().startActivity(new Intent(getContext(), ContractActivity.class));
                break;
            case R.id.share:
                g.r("yj_mypage_click", "tran", "share");
                Context context1 = getContext();
                // The share text falls back to the sharetext string when SHARECONTENT is missing
                // or empty, then passes through c.b. After that it gets SHAREURL appended with no
                // separator, or the built-in store link when SHAREURL is missing or empty.
                String shareContent = ((SharedPreferences) PrefsHolder.getInstance().preferences)
                        .getString("SHARECONTENT", GlobleApplication.getStringFromTopActivity(R.string.sharetext));
                shareContent = TextUtils.isEmpty(shareContent) ? GlobleApplication.getStringFromTopActivity(R.string.sharetext) : shareContent;
                shareContent = c.b(shareContent);
                String share_url = ((SharedPreferences) PrefsHolder.getInstance().preferences).getString("SHAREURL",
                        "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                share_url = TextUtils.isEmpty(share_url) ? "https://play.google.com/store/apps/details?id=YOUR_APP_ID" : share_url;
                shareContent += share_url;
                // Any exception while building or starting the chooser is only printed. The
                // chooser title is the full share text.
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                    shareIntent.setType("text/plain");
                    context1.startActivity(Intent.createChooser(shareIntent, shareContent));
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
                break;
            case R.id.other:
                g.r("yj_mypage_click", "tran", "othersets");
                getContext().startActivity(new Intent(getContext(), OtherSettingActivity.class));
                break;
            case R.id.history:
                g.r("yj_mypage_click", "tran", "book_record");
                Context context = getContext();
                // Skips opening the history screen when the fragment has no context.
                if(context != null) {
                    context.startActivity(new Intent(context, HistoryActivity.class));
                }
                break;
            default:
                break;
        }
    }

	/**
	 * Called from initView and whenever the page becomes visible, so each view is null-checked: a
	 * visibility change can arrive before binding has run.
	 */
	public final void refreshReadStats() {
		if (favorite != null) {
			favorite.setValue(String.valueOf(BookStore.countBooks()));
		}

		Calendar c = Calendar.getInstance();
		// Daily reset: if DATETODAY differs from today formatted by dayFormat (it is empty on
		// first run), TODAYREAD goes back to 0 and DATETODAY is set to today. Reading time stored
		// yesterday therefore shows as 0 today.
		if (!DateFormats.dayFormat.format(c.getTime()).equals(
				((SharedPreferences) PrefsHolder.getInstance().preferences)
				.getString("DATETODAY", ""))) {
			PrefsHolder.getInstance().putLong(
					"TODAYREAD", 0L);
			c = Calendar.getInstance();
			PrefsHolder.getInstance().putString("DATETODAY",
					DateFormats.dayFormat.format(c.getTime()));
		}
		if (total != null) {
			// formatDuration turns the stored long into a two-element array, used as the displayed
			// number and its unit.
			String[] dts = DateFormats
					.formatDuration(((SharedPreferences) PrefsHolder.getInstance().preferences)
							.getLong("ALLREAD", 0L));
			total.setValue(dts[0]);
			total.setUnit(dts[1]);
		}
		if (today != null) {
			String[] dts = DateFormats
					.formatDuration(((SharedPreferences) PrefsHolder.getInstance().preferences)
							.getLong("TODAYREAD", 0L));
			today.setValue(dts[0]);
			today.setUnit(dts[1]);
		}

        // Resyncs the field from the stored mode so the toggle matches changes made elsewhere.
        isDayMode = AppLocalSet.isDayMode();
		if(daynight != null && tvDay != null) {
			daynight.setImageResource(isDayMode ? R.drawable.night_open : R.drawable.night_close);
			tvDay.setText(isDayMode ?
					R.string.text_mine_nightLight : R.string.text_mine_dayLight);
		}
	}

	/**
	 * Pairs with the registration in initView, so no events reach a fragment whose views are gone.
	 */
	@Override public final void onDestroyView() {
		super.onDestroyView();
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault()
					.unregister(this);
		}
	}

	/**
	 * Delivered on the main thread because it touches views. It reads the mode from AppLocalSet
	 * rather than from the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onThemeChange(DayModeChangedEvent event) {
        isDayMode = AppLocalSet.isDayMode();
        if(daynight!=null && tvDay != null) {
            daynight.setImageResource(isDayMode?R.drawable.night_open:R.drawable.night_close);
            tvDay.setText(isDayMode ?
                    R.string.text_mine_nightLight : R.string.text_mine_dayLight);
        }
	}

	/**
	 * Becoming visible refreshes the counters, so the reading time shown is current each time the
	 * user returns to this page.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
            g.q("yj_mypage_show");
			refreshReadStats();
		}
	}
}
