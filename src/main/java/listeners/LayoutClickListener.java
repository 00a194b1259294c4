package listeners;

import android.view.View;

import com.garreza.zznovel.custom.LoadingLayout;

/**
 * Shared click listener; kind picks the target. Kind 5 is LoadingLayout's retry button, which hands
 * the click to the layout's clickListener when one is set.
 */
public final class LayoutClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LayoutClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5: {
                LoadingLayout layout = (LoadingLayout) target;
                if (layout.clickListener != null) {
                    layout.clickListener.onClick(v);
                }
                break;
            }
        }
    }
}
