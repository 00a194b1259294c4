package app.reader.settings;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.garreza.zznovel.read.book.TtsSetting;

/**
 * Tek sınıf: davranış mode alanı ile belirlenir.
 *
 * mode=0 → zamanlayıcı popup'ı kapandığında animasyon + görünürlük geri al
 * diğer  → ses türü popup'ı kapandığında animasyon + görünürlük geri al
 */
public final class PopupDismissAnimator implements PopupWindow.OnDismissListener {
    public final int mode;
    public final TtsSetting view;

    public PopupDismissAnimator(TtsSetting view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        TtsSetting v = view;
        // Both modes run the same restore; mode only tags which popup closed.
        switch (mode) {
            case 0:
                // Reverses the hide done by TtsMenuClickListener when the popup opened, animating
                // the panel back in.
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), 2130771997));
                v.setVisibility(View.VISIBLE);
                break;
            default:
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), 2130771997));
                v.setVisibility(View.VISIBLE);
                break;
        }
    }
}
