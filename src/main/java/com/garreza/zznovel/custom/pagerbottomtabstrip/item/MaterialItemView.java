/*
 * Builds one bottom tab from an icon pinned to the top and a title pinned to the bottom, with
 * every size taken from the screen density. setChecked flips the checked state and plays the
 * animator forward or backward. It also swaps the icon drawable and title colour between their
 * default and checked values. The animator, colours and drawables are set from outside after
 * construction, and setChecked calls the animator, so it must be set before the first state
 * change.
 */
package com.garreza.zznovel.custom.pagerbottomtabstrip.item;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One tab: an icon above a title. Checking it lifts the icon and grows the title
 * (AnimationUpdateListener kind 1 runs the animator's frames).
 */
public class MaterialItemView extends FrameLayout {
    public final TextView titleView;
    public final ImageView iconView;
    public ValueAnimator animator;
    public float animatorValue;
    public boolean hideTitle;
    public final float translation;
    public final float translationHideTitle;
    public boolean tintIcon;
    public boolean checked;
    public int defaultColor;
    public int checkedColor;
    public Drawable defaultDrawable;
    public Drawable checkedDrawable;

    public MaterialItemView(Context context) {
        super(context);
        // density turns dp into px; on a 3.0 screen the icon is 72 px square, its top margin is 24
        // px and the title sits 18 px above the bottom.
        float density = context.getResources().getDisplayMetrics().density;
        // Lift distances in px, 2 dp normally and 10 dp for the hidden-title case; they are only
        // stored here.
        translation = density * 2;
        translationHideTitle = density * 10;
        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams((int) (density * 24), (int) (density * 24),
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        iconParams.topMargin = (int) (density * 8);
        addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        titleParams.bottomMargin = (int) (density * 6);
        addView(titleView, titleParams);
    }

    public void setChecked(boolean checked) {
        // A repeated call with the same state returns early, so the animator is never restarted or
        // reversed twice in a row.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (checked) {
            animator.start();
        } else {
            // reverse runs back from the animator's current value, so unchecking during a check
            // animation returns smoothly.
            animator.reverse();
        }
        iconView.setImageDrawable(checked ? checkedDrawable : defaultDrawable);
        titleView.setTextColor(checked ? checkedColor : defaultColor);
    }
}
