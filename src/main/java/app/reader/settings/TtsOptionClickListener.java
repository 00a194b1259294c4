/*
 * Handles one option button inside a TTS popup. Options 0–3 set the TTS sleep timer and the play
 * button's label. Options 4–7 set the hearing type on the TtsSetting and the voice type in
 * TTSService to the same number, together with a voice code string. Every branch dismisses the
 * popup that owns the button, so any choice closes it.
 */
package app.reader.settings;

import android.view.View;
import android.widget.PopupWindow;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.read.book.TtsSetting;
import com.garreza.zznovel.ttsplay.TTSService;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.facebook.appevents.g;

/**
 * Tek sınıf: davranış option alanı ile belirlenir.
 *
 * option=0/1/2/3 → zamanlayıcı: süresiz / 15dk / 30dk / 60dk
 * option=4/5/6/diğer → ses türü: 2 / 1 / 0 / 3
 */
public final class TtsOptionClickListener implements View.OnClickListener {
    public final int option;
    public final TtsSetting setting;
    public final PopupWindow window;

    public TtsOptionClickListener(TtsSetting setting, PopupWindow window, int option) {
        this.option  = option;
        this.setting = setting;
        this.window  = window;
    }

    @Override
    public void onClick(View view) {
        PopupWindow w = window;
        TtsSetting  s = setting;
        switch (option) {

            // Zamanlayıcı: 15 dakika
            case 1:
                g.r("ydq_voice_click", "time", "15");
                s.playButton.setText(2131821152);
                // Durations are in milliseconds: 900000 ms is 15 minutes, 1800000 ms is 30 and
                // 3600000 ms is 60.
                TTSService.setSleepTimer((ZhuActivity) s.listener, 900000L);
                w.dismiss();
                break;

            // Zamanlayıcı: 30 dakika
            case 2:
                g.r("ydq_voice_click", "time", "30");
                s.playButton.setText(2131821153);
                TTSService.setSleepTimer((ZhuActivity) s.listener, 1800000L);
                w.dismiss();
                break;

            // Zamanlayıcı: 60 dakika
            case 3:
                g.r("ydq_voice_click", "time", "60");
                s.playButton.setText(2131821155);
                TTSService.setSleepTimer((ZhuActivity) s.listener, 3600000L);
                w.dismiss();
                break;

            // Zamanlayıcı: süresiz
            case 0:
                g.r("ydq_voice_click", "time", "none");
                s.playButton.setText(2131821320);
                // -1 is passed for the no-limit choice instead of a duration.
                TTSService.setSleepTimer((ZhuActivity) s.listener, -1L);
                w.dismiss();
                break;

            // Ses türü 0 (ttstw)
            case 6:
                // The panel's hearing type is updated before the service, so the panel shows the
                // choice even if the service call fails.
                s.setHearingType(0);
                g.r("ydq_voice_click", "sound",
                        GlobleApplication.getStringFromTopActivity(2131821316));
                TTSService.setVoiceType((ZhuActivity) s.listener, 0, "ttstw");
                w.dismiss();
                break;

            // Ses türü 1 (ttso)
            case 5:
                s.setHearingType(1);
                g.r("ydq_voice_click", "sound",
                        GlobleApplication.getStringFromTopActivity(2131821315));
                TTSService.setVoiceType((ZhuActivity) s.listener, 1, "ttso");
                w.dismiss();
                break;

            // Ses türü 2 (ttsf)
            case 4:
                s.setHearingType(2);
                g.r("ydq_voice_click", "sound",
                        GlobleApplication.getStringFromTopActivity(2131821314));
                TTSService.setVoiceType((ZhuActivity) s.listener, 2, "ttsf");
                w.dismiss();
                break;

            // Ses türü 3 (ttst)
            case 7:
            // Any option outside 0–6, including 7, selects voice type 3.
            default:
                s.setHearingType(3);
                g.r("ydq_voice_click", "sound",
                        GlobleApplication.getStringFromTopActivity(2131821317));
                TTSService.setVoiceType((ZhuActivity) s.listener, 3, "ttst");
                w.dismiss();
                break;
        }
    }
}
