/*
 * Hosts the reader's bottom menu together with the nested attribute and text-to-speech panels. The
 * constructors only inflate and look up views; setClick then stores the activity and callbacks,
 * wires the menu buttons, passes callbacks down to AttrsSetting and TtsSetting, and registers a
 * screen-brightness observer. It must run before toggleDayNight, which casts readerCallback to
 * ZhuActivity. The observer is also registered on attach when activity is set and unregistered on
 * detach, and toggleDayNight flips the DAYMODE preference first so every later step reads the new
 * mode.
 */
package com.garreza.zznovel.read.book;

import app.dialog.MultiCallback;

import settings.ReadSettingListener;
import app.reader.settings.BrightnessObserver;
import settings.ReaderCallback;
import settings.KindBookScrollListener;
import app.reader.settings.RootMenuClickListener;

import app.reader.config.ReaderSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.view.activity.ZhuActivity;

public class RootSetting extends FrameLayout {
    /**
     * Built with a main-looper Handler so the observer's change callbacks arrive on the UI thread.
     */
    public final BrightnessObserver brightnessObserver = new BrightnessObserver(this, new Handler(Looper.getMainLooper()));
    public ReadSettingListener navCallback;
    public KindBookScrollListener guideCallback;
    public ReaderCallback readerCallback;
    public final ReaderSettings settings = ReaderSettings.getInstance();
    
    public static final int DEFAULT_VALUE = 0;

    public View dayNightButton;
    public TtsSetting ttsSetting;
    public View settingsButton;
    public View ttsButton;
    public LinearLayoutCompat bottomBar;
    public ImageView lightIcon;
    public ImageView dotIcon;
    public AttrsSetting attrsSetting;
    public View overlayView;
    public ImageView dayNightIcon;
    public TextView dayNightLabel;


    public ZhuActivity activity;



    public RootSetting(Context context) {
        super(context);
        initViews(context);
    }

    public RootSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RootSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(2131493115, this);

        dayNightButton = view.findViewById(R.id.day_night);
        ttsSetting = view.findViewById(R.id.tts);
        settingsButton = view.findViewById(R.id.settings);
        ttsButton = view.findViewById(R.id.bottom_vote);
        bottomBar = view.findViewById(R.id.bottom_container);
        lightIcon = view.findViewById(R.id.light_before);
        dotIcon = view.findViewById(R.id.dot_before);
        attrsSetting = view.findViewById(R.id.pop_book_attrs);
        overlayView = view.findViewById(R.id.overlay);
        dayNightIcon = view.findViewById(R.id.img_day);
        dayNightLabel = view.findViewById(R.id.tv_day);
    }

    /**
     * Picks the icon and label from the current mode, so callers run it after changing DAYMODE to
     * show the new state.
     */
    public final void updateDayNightIcon() {
        boolean isDay = AppLocalSet.isDayMode();
        int drawableRes = isDay ? 2131230951 : 2131230969;
        dayNightIcon.setImageResource(drawableRes);
        int textRes = isDay ? 2131820762 : 2131820763;
        dayNightLabel.setText(textRes);
    }

    public final void toggleDayNight() {
        boolean wasDay = AppLocalSet.isDayMode();
        // Writing the flipped value first makes every later AppLocalSet.isDayMode() call in this
        // method see the new mode.
        PrefsHolder.getInstance().putBoolean("DAYMODE", !wasDay);

        updateDayNightIcon();
        // Throws ClassCastException unless setClick supplied a ZhuActivity as readerCallback, and
        // a null readerCallback fails on the next line.
        ZhuActivity activity = (ZhuActivity)readerCallback;
        boolean sexMan = AppLocalSet.isSexMan();
        activity.nightMode = sexMan;
        AppLocalSet.isDayMode();
        ReaderSettings activitySettings = activity.readSettings;

        if (AppLocalSet.isDayMode()) {
            if (!ReaderSettings.isFollowSystem()) {
                activity.showRewardDialog();
            } else {
                activity.showRewardDialog();
            }
        } else {
            activity.showRewardDialog();
        }

        // When the mode before the flip was not day mode, theme 6 is forced and persisted;
        // otherwise the index saved under TextDrawableIndex, 0 if absent, is restored. Both paths
        // reload colors before the activity repaints with that theme.
        if (!wasDay) {
            activitySettings.themeIndex = 6;
            PrefsHolder.getInstance().putInt("INDEXOFIMAGE", 6);
            activitySettings.loadColors();
            activity.applyBackgroundColor(6,ReaderSettings.buildTheme(6,activity));
        } else {
            int savedIndex = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("TextDrawableIndex", 0);
            activitySettings.themeIndex = savedIndex;
            PrefsHolder.getInstance().putInt("INDEXOFIMAGE", savedIndex);
            activitySettings.loadColors();
            activity.applyBackgroundColor(savedIndex,ReaderSettings.buildTheme(savedIndex,activity));
        }

        // Only the third string differs between the two directions: night_day when wasDay is true,
        // day_night otherwise.
        String eventName = wasDay ? "ydq_navi_click" : "ydq_navi_click";
        String param = wasDay ? "tran" : "tran";
        String value = wasDay ? "night_day" : "day_night";
        com.facebook.appevents.g.r(eventName, param, value);

        // Shows either the follow-system toggle or nightModeView in the attribute panel, as its
        // initViews does, and recomputes brightness with the -1 sentinel so the bar is refreshed
        // too.
        boolean dayMode = AppLocalSet.isDayMode();
        attrsSetting.followSystemView.setVisibility(dayMode ? GONE : VISIBLE);
        attrsSetting.nightModeView.setVisibility(!dayMode ? GONE : VISIBLE);
        attrsSetting.updateBrightnessMode(false, true, -1);
        // re-select the current theme in the attribute panel
        int themeIndex = attrsSetting.settings.themeIndex;
        attrsSetting.themeAdapter.selectTheme(themeIndex);
        ReaderSettings attrsSettings = attrsSetting.settings;
        // Writing the index back and reloading colors keeps the attribute panel's stored index and
        // colors matched to its selection.
        attrsSettings.themeIndex = themeIndex;
        PrefsHolder.getInstance().putInt("INDEXOFIMAGE", themeIndex);
        attrsSettings.loadColors();

        // The toast text depends on the mode before the flip.
        if (wasDay) {
            CommonUtils.showToastMessage(getContext().getString(2131820873));
        } else {
            CommonUtils.showToastMessage(getContext().getString(2131820874));
        }

    }

    /**
     * Does nothing when the TTS panel was not found in the layout.
     */
    public final void setTtsPlaying(boolean isPlaying) {
        if (ttsSetting == null) return;
        ttsSetting.setPlaying(isPlaying);
    }

    /**
     * Maps settings.soundType 0–3 to a voice label resolved through the top activity; any other
     * value gets the same label as type 2.
     */
    public String getVoiceName() {
        String voiceName;
        int soundType = settings.soundType;
        int stringRes = 2131821314;
        String defaultVoice = GlobleApplication.getStringFromTopActivity(stringRes);
        switch (soundType) {
            case 0:
                voiceName = GlobleApplication.getStringFromTopActivity(2131821316);
                break;
            case 1:
                voiceName = GlobleApplication.getStringFromTopActivity(2131821315);
                break;
            case 2:
                voiceName = GlobleApplication.getStringFromTopActivity(2131821314);
                break;
            case 3:
                voiceName = GlobleApplication.getStringFromTopActivity(2131821317);
                break;
            default:
                voiceName = defaultVoice;
                break;
        }
        return voiceName;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Pads by the system insets only while the navigation bar is hidden for reading; otherwise
        // the padding is left unchanged.
        insets.getSystemWindowInsetBottom();
        if (settings.hideNavigation) {
            setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only once setClick has set activity; the unregister in onDetachedFromWindow
        // has the same guard.
        if (activity != null) {
            activity.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"),
                    true, brightnessObserver);
        }

        // Requests insets again so onApplyWindowInsets runs with the current hideNavigation.
        requestApplyInsets();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activity != null) {
            activity.getContentResolver().unregisterContentObserver(brightnessObserver);
        }
    }

    public void setClick(ZhuActivity activity, ReaderCallback readerCallback, ReadSettingListener listener,
           KindBookScrollListener scrollGuideListener) {
        navCallback = listener;
        guideCallback = scrollGuideListener;
        this.readerCallback = readerCallback;
        this.activity = activity;

        // The four menu targets share RootMenuClickListener with codes 0 for day/night, 1 for
        // settings, 2 for the bottom bar and 3 for TTS.
        dayNightButton.setOnClickListener(new RootMenuClickListener(this, 0));
        settingsButton.setOnClickListener(new RootMenuClickListener(this, 1));
        bottomBar.setOnClickListener(new RootMenuClickListener(this, 2));
        ttsButton.setOnClickListener(new RootMenuClickListener(this, 3));

        updateDayNightIcon();
        // The attribute panel receives the activity, the navigation listener and a MultiCallback
        // with code 6 pointing back at this view.
        attrsSetting.setClick(this.activity, navCallback, new MultiCallback(this, 6));

        // setOnClickListener makes the view clickable even with a null listener, so the overlay
        // takes taps without acting on them.
        overlayView.setOnClickListener(null);
        // lightIcon stays visible until DOTBEFORE is true; the second dotIcon call leaves it
        // hidden whatever CLICKTTS holds.
        lightIcon.setVisibility(((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("DOTBEFORE", false) ? GONE : VISIBLE);
        dotIcon.setVisibility(((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("CLICKTTS", false) ? GONE : VISIBLE);
        dotIcon.setVisibility(View.GONE);

        ttsSetting.setClick(guideCallback);
        // Registers the observer here as well, since onAttachedToWindow may have run while
        // activity was still null.
        if (this.activity != null) {
            this.activity.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, brightnessObserver);
        }
    }
}
