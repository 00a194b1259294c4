package app.reader.settings;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import app.reader.settings2.TtsSession;
import com.garreza.zznovel.helper.CommonUtils;
import com.garreza.zznovel.helper.PrefsHolder;
import com.garreza.zznovel.read.book.TtsSetting;
import com.garreza.zznovel.ttsplay.TTSService;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.facebook.appevents.g;

/**
 * Tek sınıf: davranış mode alanı ile belirlenir.
 *
 * mode=0 → TtsSetting hız çubuğu (hızı kaydet ve uygula)
 * diğer  → IndicatorSeekBar (işlem yok)
 *
 * view alanı mode=0'da TtsSetting, diğer durumda IndicatorSeekBar'dır.
 */
public final class TtsSpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final View view;

    public TtsSpeedSeekBarListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * Any mode other than 0 ignores every callback.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Hız yalnızca dokunuş bittiğinde uygulanır
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {

            // mode=0: hızı kaydet ve dinleme varsa servise bildir
            case 0: {
                int speed = seekBar.getProgress();
                // A bar at 0 is clamped to 1, so speed 0 is never stored or sent to the service.
                if (speed < 1) speed = 1;
                PrefsHolder.getInstance().putInt("TTSSPEED", speed);
                g.r("ydq_voice_click", "speed", String.valueOf(speed));
                // The cast holds only in mode 0, where view is a TtsSetting.
                ZhuActivity activity = (ZhuActivity)((TtsSetting) view).listener;
                // Without an active speaking session, only the preference is updated and no intent
                // is sent.
                if (TtsSession.speaking) {
                    Intent intent = new Intent(activity, TTSService.class);
                    intent.setAction("action_ttsspeed");
                    intent.putExtra("extra_tts_speed", speed);
                    CommonUtils.startForegroundServiceSafely(activity, intent);
                }
                break;
            }

            default:
                break;
        }
    }
}
