package app.reader.settings;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Tek sınıf: davranış action alanı ile belirlenir.
 *
 * action=0 → zamanlayıcı popup'ını kapat
 * diğer    → ses türü popup'ını kapat
 */
public final class PopupCloseListener implements View.OnClickListener {
    public final int action;
    public final PopupWindow window;

    public PopupCloseListener(PopupWindow window, int action) {
        this.action = action;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // Both branches dismiss; action only tags which popup the listener belongs to.
        switch (action) {
            case 0:
                window.dismiss();
                break;
            default:
                window.dismiss();
                break;
        }
    }
}
