package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.CommonUtils;

/**
 * Subclasses provide a layout and bind its views, all during construction.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.ZhuDialogTheme);
        // getLayoutId and bindViews are called from this constructor, before subclass field
        // initializers have run; a subclass whose layout depends on its own fields calls
        // initContent again once they are set.
        initContent();
    }

    public void initContent() {
        View root = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        bindViews(root);
        setContentView(root);
        // The window is sized after setContentView so the layout applies to the inflated content.
        setWindowAttributes();
    }

    public void setWindowAttributes() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_in_bg);
            // Default width is a fixed 280dp, with height following the content.
            window.setLayout(CommonUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public abstract void bindViews(View root);

    public abstract int getLayoutId();
}
