/*
 * Two-button dialog whose title and content views are left for the caller to fill, and whose
 * buttons forward to a TwoButtonCallback given by setCallback.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garreza.zznovel.R;

public final class TwoButtonDialog extends BaseDialog {

    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;
    public TextView contentView;

    public TwoButtonDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.pop_move_book_layout;
    }

    @Override
    public final void bindViews(View root) {
        cancelButton = root.findViewById(R.id.tv_cancel);
        confirmButton = root.findViewById(R.id.tv_confirm);
        titleView = root.findViewById(R.id.pop_move_title);
        contentView = root.findViewById(R.id.pop_move_cont);
    }

    /**
     * The buttons have no listener until this is called; cancel uses mode 0 and confirm uses mode
     * 1.
     */
    public final void setCallback(TwoButtonCallback callback) {
        cancelButton.setOnClickListener(new TwoButtonDialogClickListener(this, callback, 0));
        confirmButton.setOnClickListener(new TwoButtonDialogClickListener(this, callback, 1));
    }
}
