/*
 * Watches for content changes and, on each one, copies the screen brightness percentage read from
 * the RootSetting's activity into that setting's attrsSetting panel. It does this only when
 * ReaderSettings is set to follow the system value. Nothing happens while attrsSetting or activity
 * is null.
 */
package app.reader.settings;

import android.database.ContentObserver;
import android.os.Handler;

import app.reader.config.ReaderSettings;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.read.book.RootSetting;

public final class BrightnessObserver extends ContentObserver {
    public final RootSetting setting;

    public BrightnessObserver(RootSetting setting, Handler handler) {
        super(handler);
        this.setting = setting;
    }

    /**
     * Sistem parlaklık değeri değiştiğinde tetiklenir.
     * Sadece sistem parlaklık modu seçiliyken güncelleme yapar.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        RootSetting s = setting;
        if (s.attrsSetting != null) {
            // The activity null check matters because CommonUtils reads the brightness through it.
            if (ReaderSettings.isFollowSystem() && s.activity != null) {
                s.attrsSetting.setBrightnessProgress(
                        CommonUtils.getScreenBrightnessPercent(s.activity));
            }
        }
    }
}
