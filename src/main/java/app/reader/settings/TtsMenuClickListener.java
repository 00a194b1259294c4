/*
 * Handles the buttons on the TTS control panel, with action choosing the behaviour. Action 1 flips
 * playback and tells the ZhuActivity listener, and action 2 resets its TTS timer. Action 0 and the
 * default each build a bottom popup. The popup's option buttons are wired to
 * TtsOptionClickListener, and its close button to PopupCloseListener. The panel hides with an
 * animation while the popup shows. A PopupDismissAnimator animates it back and makes it visible
 * again when the popup closes, whether by a button, by an outside touch or otherwise.
 */
package app.reader.settings;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.garreza.zznovel.read.book.TtsSetting;
import com.garreza.zznovel.view.activity.ZhuActivity;
import com.facebook.appevents.g;

/**
 * Tek sınıf: davranış action alanı ile belirlenir.
 *
 * action=0 → ses türü seçim popup'ını aç
 * action=1 → oynat/duraklat
 * action=2 → çıkış
 * diğer    → zamanlayıcı seçim popup'ını aç
 */
public final class TtsMenuClickListener implements View.OnClickListener {
    public final int action;
    public final TtsSetting setting;

    public TtsMenuClickListener(TtsSetting setting, int action) {
        this.action  = action;
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        TtsSetting s = setting;
        switch (action) {

            // Ses türü seçim popup'ını gösterir
            case 0: {
                // Inflated with a null parent. The popup's width and height come from the
                // PopupWindow constructor below.
                View popupView = LayoutInflater.from(s.getContext())
                        .inflate(2131493126, null);
                // The final true makes the popup focusable, so it takes input while it is shown.
                PopupWindow popup = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupView.findViewById(2131296466)
                        .setOnClickListener(new PopupCloseListener(popup, 1));
                // Options 4, 5, 6 and 7 select voice types 2, 1, 0 and 3 in
                // TtsOptionClickListener.
                popupView.findViewById(2131297467)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 4));
                popupView.findViewById(2131297468)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 5));
                popupView.findViewById(2131297469)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 6));
                popupView.findViewById(2131297470)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 7));

                popup.setAnimationStyle(2131886540);
                popup.setTouchable(true);
                popup.setOutsideTouchable(true);
                // A background drawable is set so that setOutsideTouchable can dismiss the popup
                // on platform versions where PopupWindow needs one.
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The panel is hidden only after the popup is shown. The dismiss listener set
                // below restores it.
                s.startAnimation(AnimationUtils.loadAnimation(s.getContext(), 2130772016));
                s.setVisibility(View.GONE);
                popup.setOnDismissListener(new PopupDismissAnimator(s, 1));
                break;
            }

            // Oynat/duraklat toggle
            case 1: {
                // The label is read after the flip. Starting playback gives "pause", and stopping
                // it gives "play".
                s.setPlaying(!s.playing);
                String label = s.playing ? "pause" : "play";
                g.r("ydq_voice_click", label, label);
                ((ZhuActivity) s.listener).toggleTts(s.playing);
                break;
            }

            // Çıkış butonu
            case 2:
                // Only resets the timer through the listener. The panel's own state is not changed
                // here.
                g.r("ydq_voice_click", "exit", "exit");
                ((ZhuActivity) s.listener).resetTtsTimer();
                break;

            // Zamanlayıcı seçim popup'ını gösterir
            default: {
                View popupView = LayoutInflater.from(s.getContext())
                        .inflate(2131493127, null);
                PopupWindow popup = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupView.findViewById(2131296466)
                        .setOnClickListener(new PopupCloseListener(popup, 0));
                // Options 0, 1, 2 and 3 set the sleep timer to none, 15, 30 or 60 minutes in
                // TtsOptionClickListener.
                popupView.findViewById(2131297475)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 0));
                popupView.findViewById(2131297474)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 1));
                popupView.findViewById(2131297477)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 2));
                popupView.findViewById(2131297476)
                        .setOnClickListener(new TtsOptionClickListener(s, popup, 3));

                popup.setAnimationStyle(2131886540);
                popup.setTouchable(true);
                popup.setOutsideTouchable(true);
                popup.setBackgroundDrawable(new BitmapDrawable());
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                s.startAnimation(AnimationUtils.loadAnimation(s.getContext(), 2130772016));
                s.setVisibility(View.GONE);
                // Mode 0 here and mode 1 in the voice popup choose the branch of
                // PopupDismissAnimator that matches each popup.
                popup.setOnDismissListener(new PopupDismissAnimator(s, 0));
                break;
            }
        }
    }
}
