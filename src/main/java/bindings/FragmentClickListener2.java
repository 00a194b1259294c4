package bindings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garreza.zznovel.view.fragment.RecommendSonFragment;

/**
 * Debounced click forwarder of RecommendSonFragment_ViewBinding. Every type calls the same clickView(view), so the view
 * passed in tells the buttons apart, not the type.
 */
public final class FragmentClickListener2 extends DebouncingOnClickListener {

    public final int type;
    public final RecommendSonFragment fragment;

    public FragmentClickListener2(RecommendSonFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.clickView(view);
    }
}
