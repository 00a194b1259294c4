/*
 * A BaseDialog built on the clear-history layout. bindViews wires the two buttons to
 * ConfirmDialogClickListener, passing 0 for cancel and 1 for confirm, and that listener uses the
 * Kotlin callback kept in action.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialogClickListener;

import com.garreza.zznovel.R;

import kotlin.jvm.functions.Function0;

/**
 * Asks before clearing. Cancel only closes the dialog; confirm runs action, then closes it.
 */
public final class ConfirmDialog extends BaseDialog {
    public final Function0 action;
    public TextView cancelView;
    public TextView confirmView;

    public ConfirmDialog(Context context, Function0 action) {
        super(context);
        this.action = action;
    }

    @Override
    public final void bindViews(View root) {
        // getLayoutId's layout must contain both ids, or these views are null and setting their
        // listeners below throws.
        cancelView = root.findViewById(R.id.tv_cancel);
        confirmView = root.findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new ConfirmDialogClickListener(this, 0));
        confirmView.setOnClickListener(new ConfirmDialogClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_clear_history;
    }
}
