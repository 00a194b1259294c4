/*
 * Dialog offering two option buttons whose clicks go to an OptionCallback set by
 * setOptionCallback; the root view gets its own MultiClickListener in mode 0.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garreza.zznovel.R;

public final class OptionDialog extends BaseDialog {

    public TextView closeButton;
    public TextView firstOptionButton;
    public TextView secondOptionButton;

    public OptionDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_option_dialog;
    }

    @Override
    public final void bindViews(View root) {
        closeButton = root.findViewById(R.id.tv_close);
        firstOptionButton = root.findViewById(R.id.tv_first_option);
        secondOptionButton = root.findViewById(R.id.tv_second_option);
        root.findViewById(R.id.root_view).setOnClickListener(new MultiClickListener(this, 0));
    }

    /**
     * Must be called after construction, because until then the option buttons have no listener;
     * calling it again replaces both.
     */
    public final void setOptionCallback(OptionCallback callback) {
        firstOptionButton.setOnClickListener(new OptionDialogClickListener(this, callback, 0));
        secondOptionButton.setOnClickListener(new OptionDialogClickListener(this, callback, 1));
    }
}
