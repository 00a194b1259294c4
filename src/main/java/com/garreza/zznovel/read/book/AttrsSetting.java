/*
 * Builds the reader's attribute panel: brightness, font size, line spacing, bold, a spinner bound
 * to skipMode, several toggles and a horizontal theme list. Every constructor calls initViews,
 * which inflates the layout into this view, seeds each control from the ReaderSettings singleton
 * or the shared preferences, and gives each control a shared listener class plus its own integer
 * code. setClick must run before any call that touches the window, because setBrightness and the
 * follow-system branch of getSystemBrightness read activity, which only setClick assigns.
 * updateBrightnessMode keeps the window brightness, the follow-system toggle and the bar in step.
 */
package com.garreza.zznovel.read.book;

import app.dialog.MultiCallback;

import settings.ReadSettingListener;
import settings.SettingsListener;

import app.reader.config.ReaderSettings;

import app.reader.settings.SettingsSeekBarListener;
import app.reader.settings.SettingsToggleListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.zznovel.AppLocalSet;
import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.IndicatorSeekBar;
import com.garreza.zznovel.custom.spinner.NiceSpinner;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.recyler.adapter.ReadThemeAdapter;
import com.garreza.zznovel.view.activity.ZhuActivity;

import java.util.ArrayList;

public class AttrsSetting extends FrameLayout {
    public ReadSettingListener listener;
    /**
     * Holds the themes built in initViews; the adapter is given this same list, so refilling it
     * changes what the theme list shows.
     */
    public final ArrayList themeItems = new ArrayList<>();
    public RecyclerView themeList;
    public ReadThemeAdapter themeAdapter;
    public final ReaderSettings settings = ReaderSettings.getInstance();
    
    public static final int DEFAULT_VALUE = 0;

    public ZhuActivity activity;
    public IndicatorSeekBar lineSpacingSeekBar;
    public IndicatorSeekBar fontSizeSeekBar;
    public NiceSpinner fontSpinner;
    public TextView boldView;
    public TextView nightModeView;
    public AppCompatSeekBar brightnessSeekBar;
    public TextView paddingView;
    public TextView followSystemView;
    public TextView fullScreenView;
    public TextView supportLhView;
    public SettingsListener callback;

    public AttrsSetting(final Context context) {
        super(context);
        initViews(context);
    }

    public AttrsSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AttrsSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Maps settings.skipMode to a spinner position by swapping modes 1 and 2: skipMode 1 selects
     * index 2 and skipMode 2 selects index 1, while 0 and 3 keep their place and any other value
     * falls back to 0.
     */
    private int getCurrentIndex() {
        switch (settings.skipMode) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Returns a 0–100 level: a fixed 10 while AppLocalSet.isDayMode() is true, otherwise the
     * current system percentage when following the system, else the level saved in ReaderSettings.
     */
    private int getSystemBrightness() {
        if (AppLocalSet.isDayMode()) {
            return 10;
        }
        return ReaderSettings.isFollowSystem() ? CommonUtils.getScreenBrightnessPercent(activity) : ReaderSettings.getScreenBrightness();
    }

    /**
     * Values below 1 are raised to 1, so the window brightness is never set to 0. The scale is
     * 0–100, as the bar and the system percentage; for example, 50 gives 0.50.
     */
    public final void setBrightness(int brightness) {
        if (brightness < 1) {
            brightness = 1;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = (float) (brightness * 1.0) / 100.0F;
        // The window applies the new brightness only once the modified attributes are set back on
        // it.
        activity.getWindow().setAttributes(layoutParams);
    }


    public final void initViews(Context context) {
        // Clearing first keeps a repeated initViews call from doubling the list; themes 0 to 6 are
        // then built in order, so a list position equals its theme index.
        themeItems.clear();
        for (int i = 0; i < 7; i++) {
            themeItems.add(ReaderSettings.buildTheme(i,getContext()));

        }
        View view = LayoutInflater.from(context).inflate(2131493125,this);

        brightnessSeekBar = view.findViewById(R.id.brightness);
        brightnessSeekBar.setProgress(ReaderSettings.getScreenBrightness());
        // The seek bars share one listener class with their own codes: 0 for line spacing, 1 for
        // font size and 2 for brightness.
        brightnessSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, 2));

        followSystemView = view.findViewById(R.id.follow_system);
        followSystemView.setSelected(ReaderSettings.isFollowSystem());
        followSystemView.setOnClickListener(new SettingsToggleListener(this, 0));

        nightModeView = view.findViewById(R.id.night_hint);
        boolean z = AppLocalSet.isDayMode();
        // The follow-system toggle and nightModeView take turns, never both visible, depending on
        // AppLocalSet.isDayMode().
        followSystemView.setVisibility(z ? GONE : VISIBLE);
        nightModeView.setVisibility(z ? VISIBLE : GONE);

        fontSizeSeekBar = view.findViewById(R.id.progress_font);
        fontSizeSeekBar.setMax(100);
        float textSize = settings.textSize;
        // Maps text sizes 10 to 50 onto 0–100; for example, 30 gives (20 / 40) × 100 = 50, while
        // the label shows the size itself, 30.
        fontSizeSeekBar.setProgress((int) (((textSize - 10.0f) / 40.0f) * 100.0f));
        fontSizeSeekBar.setProgressText(String.valueOf((int) textSize));
        fontSizeSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, 1));

        boldView = view.findViewById(R.id.tv_bold);
        boldView.setSelected(settings.fontBold);
        boldView.setOnClickListener(new SettingsToggleListener(this, 4));
        boldView.setSelected(settings.fontBold);

        lineSpacingSeekBar = view.findViewById(R.id.progress_conted);
        lineSpacingSeekBar.setMax(100);
        float lineSpacing = settings.lineSpacing;
        // Maps spacing 1.0 to 4.0 onto 0–100 and labels it ten times larger; for example, 2.5
        // gives (1.5 / 3) × 100 = 50 with the label 25.
        lineSpacingSeekBar.setProgress((int) ((lineSpacing - 1.0f) / 3.0f * 100.0f));
        lineSpacingSeekBar.setProgressText(String.valueOf((int) (lineSpacing * 10.0f)));
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, 0));

        fontSpinner = view.findViewById(2131297016);
        fontSpinner.setSelectedIndex(getCurrentIndex());
        fontSpinner.setOnSpinnerItemSelectedListener(new MultiCallback(this, 5));

        paddingView = view.findViewById(R.id.tv_padding);
        paddingView.setSelected(settings.skipByVoice);
        // The toggles use codes 0 for follow-system, 1 for full screen, 2 for supportLhView, 3 for
        // this view and 4 for bold.
        paddingView.setOnClickListener(new SettingsToggleListener(this, 3));

        themeList = view.findViewById(R.id.grid_view);
        int spacing = CommonUtils.dpToPx(12);
        CustomItemDecoration itemDecoration = new CustomItemDecoration();
        itemDecoration.spacing = spacing;
        themeList.addItemDecoration(itemDecoration);
        Context tContext = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Scrolls so the saved theme sits at the start of the horizontal list.
        linearLayoutManager.scrollToPositionWithOffset(settings.themeIndex, 0);
        themeList.setLayoutManager(linearLayoutManager);
        ReadThemeAdapter adapter = new ReadThemeAdapter();
        // The adapter keeps a reference back to this panel and is handed themeItems itself as its
        // themes.
        adapter.attrsSetting = this;
        themeAdapter = adapter;
        adapter.themes = themeItems;
        adapter.notifyDataSetChanged();
        themeList.setAdapter(themeAdapter);
        int selectedIndex = settings.themeIndex;
        // Selecting the saved theme, then writing the same index to settings and to INDEXOFIMAGE
        // and calling loadColors, keeps the stored index and loaded colors matched to the
        // highlighted item.
        themeAdapter.selectTheme(selectedIndex);

        settings.themeIndex = selectedIndex;
        PrefsHolder.getInstance().putInt("INDEXOFIMAGE", selectedIndex);
        settings.loadColors();

        fullScreenView = view.findViewById(R.id.full_screen);
        fullScreenView.setSelected(settings.hideNavigation);
        fullScreenView.setOnClickListener(new SettingsToggleListener(this, 1));

        supportLhView = view.findViewById(R.id.support_lh);
        // An absent SUPPORTLH key counts as on.
        supportLhView.setSelected(((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("SUPPORTLH", true));
        supportLhView.setOnClickListener(new SettingsToggleListener(this, 2));
    }

    /**
     * Stores the activity and both callbacks; until this runs, activity is null.
     */
    public void setClick(ZhuActivity activity, ReadSettingListener listener, SettingsListener callback) {
        this.listener = listener;
        this.activity = activity;
        this.callback = callback;
    }

    public final void applySystemBrightness() {
        int systemBrightness = getSystemBrightness();
        setBrightness(systemBrightness);
    }

    /**
     * Chooses a target three ways: when toggleFollowSystem is true it flips FOLLOWSYS in
     * preferences and uses getSystemBrightness; a brightness of -1 also means getSystemBrightness;
     * any other value is used as given. All three arguments are unboxed, so none may be null.
     */
    public final void updateBrightnessMode(Boolean toggleFollowSystem, Boolean updateSeekBar, Integer brightness) {
        int targetBrightness;
        if (toggleFollowSystem) {
            boolean newFollowSystem = !ReaderSettings.isFollowSystem();
            PrefsHolder.getInstance().putBoolean("FOLLOWSYS", newFollowSystem);
            targetBrightness = getSystemBrightness();
        } else if (brightness == -1) {
            targetBrightness = getSystemBrightness();
        } else {
            targetBrightness = brightness;
        }

        // While following the system, the system level is applied instead of the target, so a
        // target of 40 gives way to getSystemBrightness; otherwise the target is applied. The bar
        // moves only when updateSeekBar is true.
        if (ReaderSettings.isFollowSystem()) {
            followSystemView.setSelected(ReaderSettings.isFollowSystem());
            CommonUtils.setScreenBrightness(getSystemBrightness(), activity, "");
            if (updateSeekBar) {
                brightnessSeekBar.setProgress(getSystemBrightness());
            }
        } else {
            followSystemView.setSelected(ReaderSettings.isFollowSystem());
            CommonUtils.setScreenBrightness(targetBrightness, activity, "");
            if (updateSeekBar) {
                brightnessSeekBar.setProgress(targetBrightness);
            }
        }
    }

    public void setBrightnessProgress(int value) {
        if (brightnessSeekBar != null) {
            brightnessSeekBar.setProgress(value);
        }
    }
}
