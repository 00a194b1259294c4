/*
 * Star-rating dialog sized to 85% of the display width that cannot be closed by touching outside
 * it; ActionClickListener mode 0 reads scored and rateBar from it.
 */
package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.zznovel.R;
import com.garreza.zznovel.custom.RateBar;

public final class RateDialog extends BaseDialog {

    /**
     * Starts false and is not set in this class; while it is false, the submit click only shows a
     * toast.
     */
    public boolean scored;
    public RateBar rateBar;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView titleView;

    public RateDialog(Context context) {
        super(context);
    }

    @Override
    public final void bindViews(View root) {
        rightIcon = root.findViewById(R.id.im_right);
        leftIcon = root.findViewById(R.id.im_left);
        titleView = root.findViewById(R.id.tv_title);
        rateBar = root.findViewById(R.id.rate_bar);
        // Called during construction, so the outside-touch setting is already in place when the
        // dialog is first shown.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void setWindowAttributes() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_in_bg);
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 85% of the display width in pixels, e.g. 1080 gives 918 after truncation to
            // int.
            window.setLayout((int) (displayMetrics.widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.pop_rate_layout;
    }
}
