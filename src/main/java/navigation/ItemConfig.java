package navigation;

import android.graphics.drawable.Drawable;

/** One tab as MaterialBuilder.addItem describes it. */
public class ItemConfig {
    public Drawable defaultDrawable;
    public Drawable checkedDrawable;
    public String title;
    public int checkedColor;
}
