/*
 * Shows a two-variant prompt dialog whose texts and analytics label depend on an integer type: 1
 * is logged as "cache" and any other value as "ts". bindViews wires the cancel text to a
 * NotifyClickListener of kind 0 and the icon to kind 1. Both handlers read type, and kind 0 also
 * reads activity, so both must be set before either view is clicked. setType needs bindViews to
 * have run and converter to be set.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.util.ArrayLengthHelper;

import com.garreza.zznovel.view.activity.ZhuActivityPresenter;

public final class CachePopup extends BaseDialog {
    public ZhuActivityPresenter activity;
    public TextView cancelView;
    public TextView confirmView;
    public ArrayLengthHelper converter;
    public ImageView iconView;
    public TextView messageView;
    public TextView titleView;
    public int type;

    public CachePopup(Context context) {
        super(context);
    }

    @Override // app.dialog.BaseDialog
    public final void bindViews(View view) {
        this.titleView = (TextView) view.findViewById(2131297312);
        this.messageView = (TextView) view.findViewById(2131297256);
        this.confirmView = (TextView) view.findViewById(2131296487);
        this.cancelView = (TextView) view.findViewById(2131297031);
        this.iconView = (ImageView) view.findViewById(2131296460);
        this.cancelView.setOnClickListener(new NotifyClickListener(this, 0));
        this.iconView.setOnClickListener(new NotifyClickListener(this, 1));
    }

    @Override // app.dialog.BaseDialog
    public final int getLayoutId() {
        return 2131492951;
    }

    public final void setType(int i) {
        this.type = i;
        ArrayLengthHelper arrayLengthHelper = this.converter;
        if (i == 1) {
            TextView textView = this.titleView;
            String string = getContext().getString(2131820599);
            // getClass on the field works only as a null check: a null converter throws
            // NullPointerException here, before any text is set, even though format itself is
            // static.
            arrayLengthHelper.getClass();
            textView.setText(ArrayLengthHelper.format(string));
            this.messageView.setText(ArrayLengthHelper.format(getContext().getString(2131820716)));
            this.confirmView.setText(ArrayLengthHelper.format(getContext().getString(2131820717)));
            return;
        }
        TextView textView2 = this.titleView;
        String string2 = getContext().getString(2131820776);
        arrayLengthHelper.getClass();
        textView2.setText(ArrayLengthHelper.format(string2));
        this.messageView.setText(ArrayLengthHelper.format(getContext().getString(2131820718)));
        this.confirmView.setText(ArrayLengthHelper.format(getContext().getString(2131820719)));
    }

    @Override // app.dialog.BaseDialog
    public final void show() {
        super.show();
        // The event is logged after super.show, with the type label chosen the same way as in the
        // click handlers.
        com.facebook.appevents.g.r("tp_notfi_gd_show", "type", this.type == 1 ? "cache" : "ts");
    }
}
