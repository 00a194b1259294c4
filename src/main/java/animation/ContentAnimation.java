package animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Book opening: grows the page shown under the cover from the tapped book's place (startX, startY,
 * window coordinates) until it covers the screen; reverse shrinks it back. The pivot is chosen so
 * that the view's top-left corner ends at the window origin.
 */
public class ContentAnimation extends Animation {
    public float startX;
    public float startY;
    public float pivotX;
    public float pivotY;
    /** The size the view grows to: its own size times the scale. */
    public float screenWidth;
    public float screenHeight;
    public float viewWidth;
    public float viewHeight;
    public final float scale;
    public boolean reverse;

    public ContentAnimation(float x, float y, float scale) {
        this.startX = x;
        this.startY = y;
        this.scale = scale;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        viewWidth = width;
        viewHeight = height;
        screenWidth = width * scale;
        screenHeight = height * scale;
        pivotX = startX * screenWidth / (screenWidth - viewWidth);
        pivotY = startY * screenHeight / (screenHeight - viewHeight);
    }

    /** The scale at this point of the run, 1 at the book and scale at full screen. */
    public final float currentScale(float interpolatedTime) {
        return 1.0F + (scale - 1.0F) * (reverse ? 1.0F - interpolatedTime : interpolatedTime);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float s = currentScale(interpolatedTime);
        // The matrix is in the view's own coordinates, so the pivot is taken relative to its corner.
        t.getMatrix().setScale(s, s, pivotX - startX, pivotY - startY);
    }
}
