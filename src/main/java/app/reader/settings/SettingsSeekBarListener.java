/*
 * Handles the three seek bars on the reader settings panel, with action choosing which one. The
 * line spacing and font size bars only update their label while the user drags. The new value is
 * computed again, stored in ReaderSettings and PrefsHolder, and applied by reloading chapters only
 * when the touch ends. The brightness bar applies each progress change live. When the touch starts
 * it leaves follow-system mode, and when it ends it saves the raw progress. Both mappings treat
 * progress as a 0–100 range.
 */
package app.reader.settings;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import app.reader.config.ReaderSettings;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.book.AttrsSetting;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.facebook.appevents.g;

/**
 * Tek sınıf: davranış action alanı ile belirlenir.
 *
 * action=0 → lineSpacingSeekBar  (satır aralığı)
 * action=1 → fontSizeSeekBar     (font boyutu)
 * diğer    → parlaklık çubuğu
 */
public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final AttrsSetting setting;

    public SettingsSeekBarListener(AttrsSetting setting, int action) {
        this.action  = action;
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AttrsSetting s = setting;
        switch (action) {

            // Satır aralığı: 1.0 – 4.0 arasına çevrilir
            case 0: {
                // Example: progress 50 gives 1 + 0.5 × 3 = 2.5, shown as "25". Progress 100 gives
                // 4.0, shown as "40".
                float spacing = 1.0f + (seekBar.getProgress() / 100.0f) * 3.0f;
                // 10–40 aralığında gösterilir
                s.lineSpacingSeekBar.setProgressText(String.valueOf((int) (spacing * 10.0f)));
                break;
            }

            // Font boyutu: 10 – 50 arasına çevrilir
            case 1: {
                // Example: progress 50 gives 10 + 20 = 30. Progress 100 gives 50. The cast
                // truncates, so progress 1 gives 10.
                int fontSize = 10 + (int)((seekBar.getProgress() / 100.0f) * 40.0f);
                s.fontSizeSeekBar.setProgressText(String.valueOf(fontSize));
                break;
            }

            // Parlaklık: yeni değeri uygula
            default:
                // The FALSE/FALSE flags together with the real progress apply the level the user
                // is dragging to, on every change.
                s.updateBrightnessMode(
                        Boolean.FALSE,
                        Boolean.FALSE,
                        progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        AttrsSetting s = setting;
        switch (action) {

            case 0:
            case 1:
                // Değişim onStopTrackingTouch'da işlenir
                break;

            default:
                // If the reader follows system brightness, touching the bar first switches it out
                // of that mode, so the dragged values take effect.
                if (ReaderSettings.isFollowSystem()) {
                    s.updateBrightnessMode(Boolean.TRUE, Boolean.FALSE, -1);
                }
                // The callback is optional. When it is null, only the mode switch above happens.
                if (s.callback != null) {
                    int progress = seekBar.getProgress();
                    s.callback.onBrightnessChange(progress);
                }
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AttrsSetting s = setting;
        switch (action) {

            // Satır aralığı değerini kaydet ve uygula
            case 0: {
                // Computed again from the final progress with the same formula, so the stored
                // value matches the label shown during the drag.
                float spacing = 1.0f + (seekBar.getProgress() / 100.0f) * 3.0f;
                s.settings.lineSpacing = spacing;
                // commit() writes synchronously before the chapters reload below.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsHolder.getInstance().editor;
                editor.putFloat("WORDLINESPACING", spacing);
                editor.commit();
                g.r("ydq_sets_click", "linespace", String.valueOf(spacing));
                s.lineSpacingSeekBar.setProgressText(String.valueOf((int) (spacing * 10.0f)));
                ((ZhuActivity) s.listener).reloadChapters();
                break;
            }

            // Font boyutunu kaydet ve uygula
            case 1: {
                // Uses the same formula as onProgressChanged. Example: progress 25 gives 10 + 10 =
                // 20, which is saved as SIZETEXT.
                int fontSize = 10 + (int)((seekBar.getProgress() / 100.0f) * 40.0f);
                g.r("ydq_sets_click", "frontsize", String.valueOf(fontSize));
                s.settings.textSize = fontSize;
                PrefsHolder.getInstance().putInt("SIZETEXT", fontSize);
                s.fontSizeSeekBar.setProgressText(String.valueOf(fontSize));
                ((ZhuActivity) s.listener).reloadChapters();
                break;
            }

            // Parlaklık seviyesini kaydet
            default:
                g.r("ydq_sets_click", "bright", String.valueOf(seekBar.getProgress()));
                // Saves the raw bar progress, not a converted level.
                PrefsHolder.getInstance().putInt("LIGHTLEVEL", seekBar.getProgress());
                break;
        }
    }
}
