/*
 * Feeds a ValueAnimator's float values into a TagView's animationProgress and redraws the view,
 * wrapping any value at or above the threshold back to 0.
 */
package app.tagview;

import android.animation.ValueAnimator;

import com.garreza.zznovel.custom.tagview.TagView;

public final class TagViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final TagView tagView;
    public final float threshold;

    public TagViewAnimationListener(TagView view, float threshold) {
        this.tagView = view;
        this.threshold = threshold;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float)animation.getAnimatedValue();
        float f = value >= threshold ? 0.0f : value;
        TagView view = this.tagView;
        // postInvalidate schedules the redraw, so this also works off the UI thread.
        view.animationProgress = f;
        view.postInvalidate();
    }
}
