package widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garreza.zznovel.view.fragment.MineFragment;

/**
 * Debounced click forwarder of MineFragment_ViewBinding. Every type calls the same click(view), so the view
 * passed in tells the buttons apart, not the type.
 */
public final class MineClickListener extends DebouncingOnClickListener {

    public final int type;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.click(view);
    }
}
