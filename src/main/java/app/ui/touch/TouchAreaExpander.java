package app.ui.touch;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * A simple android Runnable that’s designed to expand the touch area of a
 * specified view.
 *
 * The constructor takes in the target View as well as the “parent” of this
 * View (the View that the TouchDelegate is set on) and the threshold (extra px
 * around the View).
 *
 * Calling run on this Runnable will set this TouchDelegate to the parent View.
 */
public final class TouchAreaExpander implements Runnable {

    public final View target;
    public final int extraPadding;
    public final View delegateHost;

    public TouchAreaExpander(View target, View delegateHost, int padding) {
        this.target       = target;
        this.extraPadding = padding;
        this.delegateHost = delegateHost;
    }

    @Override
    public void run() {

        final Rect bounds = new Rect();

        // getHitRect gives bounds in the parent's coordinates, so delegateHost is expected to be
        // target's parent. Call this after layout, or the rect is empty at the origin.
        target.getHitRect(bounds);
        // Example: hit rect (10,10)-(110,50) with padding 20 becomes (-10,-10)-(130,70).
        bounds.top    -= extraPadding;
        bounds.bottom += extraPadding;
        bounds.left   -= extraPadding;
        bounds.right  += extraPadding;

        // A view holds one TouchDelegate, so this replaces any delegate already on delegateHost.
        delegateHost.setTouchDelegate(new TouchDelegate(bounds, target));

    }

}
