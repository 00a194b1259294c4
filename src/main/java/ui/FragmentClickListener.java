package ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garreza.zznovel.view.fragment.BooksFragment;

/**
 * Debounced click forwarder of BooksFragment_ViewBinding. Every type calls the same click(view), so the view
 * passed in tells the buttons apart, not the type.
 */
public final class FragmentClickListener extends DebouncingOnClickListener {

    public final int type;
    public final BooksFragment fragment;

    public FragmentClickListener(BooksFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.click(view);
    }
}
