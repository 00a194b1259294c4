/*
 * Handles the clicks on the reader's root menu buttons, one instance per button, with action
 * choosing the behaviour. Every case goes through the shared RootSetting. It opens the chapter
 * list, switches between day and night, or starts voice playback on the readerCallback. Any action
 * other than 0–2 toggles the settings panel. Opening the panel swaps it with the bottom bar and
 * refreshes its theme and brightness controls from the current ReaderSettings.
 */
package app.reader.settings;

import android.view.View;

import app.reader.config.ReaderSettings;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.book.AttrsSetting;
import com.garreza.zznovel.read.book.RootSetting;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.facebook.appevents.g;

/**
 * Tek sınıf: davranış action alanı ile belirlenir.
 *
 * action=0 → activity.showChapterList()
 * action=1 → setting.toggleDayNight()
 * action=2 → readerCallback.startVoicePlayback()
 * diğer    → ayarlar panelini aç/kapat
 */
public final class RootMenuClickListener implements View.OnClickListener {
    public final int action;
    public final RootSetting setting;

    public RootMenuClickListener(RootSetting setting, int action) {
        this.action  = action;
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        RootSetting s = setting;
        switch (action) {

            case 0:
                // Unlike BrightnessObserver, this case does not check activity for null.
                s.activity.showChapterList();
                break;

            case 1: {
                s.toggleDayNight();
                break;
            }

            // The readerCallback is cast to ZhuActivity, so any other implementation throws
            // ClassCastException here.
            case 2:
                ((ZhuActivity) s.readerCallback).startVoicePlayback();
                break;

            // Ayarlar panelini aç/kapat
            default: {
                g.r("ydq_navi_click", "tran", "sets");
                // Hides lightIcon and stores DOTBEFORE as true on every panel toggle, whether the
                // panel opens or closes.
                s.lightIcon.setVisibility(View.GONE);
                PrefsHolder.getInstance().putBoolean("DOTBEFORE", true);
                if (s.attrsSetting.getVisibility() == View.VISIBLE) {
                    // Zaten açık → panel gizle, alt çubuk göster
                    s.attrsSetting.setVisibility(View.GONE);
                    s.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    // Kapalı → panel aç, alt çubuk gizle, iç bileşenleri yenile
                    s.attrsSetting.setVisibility(View.VISIBLE);
                    s.bottomBar.setVisibility(View.GONE);
                    // Re-applies the stored theme index to the adapter, to the settings and to
                    // INDEXOFIMAGE. It then reloads the colours, so the panel opens showing the
                    // theme that is currently active.
                    AttrsSetting as = s.attrsSetting;
                    ReaderSettings sl  = as.settings;
                    int idx = sl.themeIndex;
                    as.themeAdapter.selectTheme(idx);
                    sl.themeIndex = idx;
                    PrefsHolder.getInstance().putInt("INDEXOFIMAGE", idx);
                    sl.loadColors();
                    // Passes -1 instead of a seek bar progress. SettingsSeekBarListener passes the
                    // user's progress here.
                    as.updateBrightnessMode(Boolean.FALSE, Boolean.TRUE, -1);
                }
                break;
            }
        }
    }
}
