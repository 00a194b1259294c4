/*
 * Handles the toggle buttons on the reader settings panel, with action choosing the behaviour.
 * Action 0 resets brightness, either to the system value or to the stored screen brightness.
 * Actions 1 to 3 and the default each flip a boolean, store it in PrefsHolder and set the button's
 * selected state to the new value. The navigation and SUPPORTLH toggles then recreate the
 * ZhuActivity listener, and the bold toggle reloads chapters.
 */
package app.reader.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

import app.reader.config.ReaderSettings;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.book.AttrsSetting;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.facebook.appevents.g;

/**
 * Tek sınıf: davranış action alanı ile belirlenir.
 *
 * action=0 → parlaklığı varsayılana döndür
 * action=1 → fullScreenView         (SHOWNAVIGATION aç/kapat + activity recreate)
 * action=2 → supportLhView          (SUPPORTLH aç/kapat + activity recreate)
 * action=3 → paddingView            (SKIPBYVOICE aç/kapat)
 * diğer    → boldView               (font kalın toggle + reloadChapters)
 */
public final class SettingsToggleListener implements View.OnClickListener {
    public final int action;
    public final AttrsSetting setting;

    public SettingsToggleListener(AttrsSetting setting, int action) {
        this.action  = action;
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        AttrsSetting s = setting;
        switch (action) {

            // Parlaklığı sisteme ya da kayıtlı değere döndür
            case 0:
                // The mode switch happens first, so the isFollowSystem check below sees the state
                // after the reset.
                s.updateBrightnessMode(Boolean.TRUE, Boolean.TRUE, -1);
                if (ReaderSettings.isFollowSystem()) {
                    WindowManager.LayoutParams lp = s.activity.getWindow().getAttributes();
                    // A screenBrightness of -1 removes the window's own override, so the window
                    // uses the system brightness again.
                    lp.screenBrightness = -1;
                    s.activity.getWindow().setAttributes(lp);
                } else {
                    s.setBrightness(ReaderSettings.getScreenBrightness());
                }
                break;

            // Gezinme çubuğu toggle
            case 1: {
                // Stores the negated hideNavigation both in the settings and under SHOWNAVIGATION.
                // The recreate then rebuilds the activity so the new layout takes effect.
                boolean fullScreen = s.settings.hideNavigation;
                g.r("ydq_sets_click", "control",
                        !fullScreen ? "bottom_on" : "bottom_off");
                s.settings.hideNavigation = !fullScreen;
                PrefsHolder.getInstance().putBoolean("SHOWNAVIGATION", !fullScreen);
                s.fullScreenView.setSelected(!fullScreen);
                ((ZhuActivity) s.listener).recreate();
                break;
            }

            // LH desteği toggle
            case 2: {
                // This flag is read from and written to the preferences only. An unset key counts
                // as true, so the first tap stores false.
                boolean lhSupport = ((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("SUPPORTLH", true);
                g.r("ydq_sets_click", "control",
                        !lhSupport ? "noti_on" : "noti_off");
                PrefsHolder.getInstance().putBoolean("SUPPORTLH", !lhSupport);
                s.supportLhView.setSelected(!lhSupport);
                ((ZhuActivity) s.listener).recreate();
                break;
            }

            // SKIPBYVOICE toggle
            case 3: {
                // The settings field, the SKIPBYVOICE preference and the button state all get the
                // same new value. No reload follows.
                boolean skipByVoice = s.settings.skipByVoice;
                boolean newValue    = !skipByVoice;
                g.r("ydq_sets_click", "control",
                        !skipByVoice ? "sound_on" : "sound_off");
                s.settings.skipByVoice = newValue;
                PrefsHolder.getInstance().putBoolean("SKIPBYVOICE", newValue);
                s.paddingView.setSelected(newValue);
                break;
            }

            // Kalın font toggle
            default: {
                // Changing bold text changes the page layout, so the chapters are reloaded after
                // the flag is saved.
                boolean fontBold = s.settings.fontBold;
                boolean newBold  = !fontBold;
                g.r("ydq_sets_click", "frontsize",
                        !fontBold ? "b_on" : "b_off");
                s.settings.fontBold = newBold;
                PrefsHolder.getInstance().putBoolean("FONTBOLD", newBold);
                s.boldView.setSelected(newBold);
                ((ZhuActivity) s.listener).reloadChapters();
                break;
            }
        }
    }
}
