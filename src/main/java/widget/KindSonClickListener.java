package widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garreza.zznovel.view.fragment.KindSonFragment;

/**
 * Debounced click forwarder of KindSonFragment_ViewBinding. Every type calls the same clickView(view), so the view
 * passed in tells the buttons apart, not the type.
 */
public final class KindSonClickListener extends DebouncingOnClickListener {

    public final int type;
    public final KindSonFragment fragment;

    public KindSonClickListener(KindSonFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.clickView(view);
    }
}
