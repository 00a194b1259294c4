/*
 * Wraps the drawable for tinting and sets one colour on it; mutate() keeps the tint off other
 * drawables that share its state.
 */
package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Tinted copies of tab icons. */
public final class DrawableTinter {
    public static Drawable tint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
