package animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Transformation;

/**
 * Book opening: the cover turns open around its left edge (0 to -180 degrees about the Y axis)
 * while it grows with the page under it (ContentAnimation); reverse closes it again.
 */
public class CoverAnimation extends ContentAnimation {
    public final float density;
    public final Camera camera = new Camera();
    public final float[] values = new float[9];

    public CoverAnimation(Context context, float x, float y, float scale) {
        super(x, y, scale);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float progress = reverse ? 1.0F - interpolatedTime : interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(-180.0F * progress);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera works in points; dividing the perspective terms by the density keeps the
        // same depth on dense screens.
        matrix.getValues(values);
        values[6] /= density;
        values[7] /= density;
        matrix.setValues(values);
        // Turn about the left edge at mid height.
        matrix.preTranslate(0.0F, -viewHeight / 2.0F);
        matrix.postTranslate(0.0F, viewHeight / 2.0F);
        float s = currentScale(interpolatedTime);
        matrix.postScale(s, s, pivotX - startX, pivotY - startY);
    }
}
