/*
 * Forwards a debounced click to click(view) on one of four screens, chosen by the type fixed at
 * construction; the target's runtime class must match that type.
 */
package listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garreza.zznovel.view.activity.APIWebViewActivity;
import com.garreza.zznovel.view.activity.KindActivity;
import com.garreza.zznovel.view.activity.RecommendActivity;
import com.garreza.zznovel.view.fragment.HotFragment;

/**
 * Debounced click forwarder of the view bindings. The type names the target: 0 HotFragment,
 * 1 APIWebViewActivity, 2 KindActivity, 3 RecommendActivity; each gets click(view).
 */
public final class FragmentPageListener extends DebouncingOnClickListener {

    public final int type;
    /**
     * Held as Object so that one class can serve all four screens.
     */
    public final Object target;

    public FragmentPageListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        // Any type other than 0, 1 or 2 reaches the default branch and is cast to
        // RecommendActivity, so a target that doesn't match its type throws ClassCastException
        // only when clicked.
        switch (type) {
            case 0:
                ((HotFragment) target).click(view);
                break;
            case 1:
                ((APIWebViewActivity) target).click(view);
                break;
            case 2:
                ((KindActivity) target).click(view);
                break;
            default:
                ((RecommendActivity) target).click(view);
        }
    }
}
