/*
 * Keeps the activity's status bar and background click handling in step with an animation, with
 * the constructor's type choosing what happens. Every start calls applyStatusBarColor on the
 * activity, and types other than 0 and 2 also clear the listener on backgroundAttrs. At the end,
 * types 0 and 2 install a ClickDispatcher built with this listener (codes 3 and 4). Every other
 * type, 1 included, hides attrsUI, topappbar and rootSetting.
 */
package com.garreza.zznovel.view.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 阅读设置面板显示/隐藏动画监听，type 区分不同动画
 */
public final class AttrsAnimationListener implements Animation.AnimationListener {
    /**
     * Only 0, 1 and 2 have their own cases; any other value takes the default branches, which do
     * exactly what type 1 does.
     */
    public final int type;
    public final ZhuActivity activity;

    public AttrsAnimationListener(ZhuActivity activity1, int type) {
        this.type = type;
        activity = activity1;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Types 1 and default drop the background listener as soon as they start, so no tap
        // reaches it while they run. Types 0 and 2 attach theirs only in onAnimationEnd, so taps
        // during those animations are not dispatched either.
        switch (type) {
            case 0:
                activity.applyStatusBarColor();
                return;
            case 1:
                activity.backgroundAttrs.setOnClickListener(null);
                activity.applyStatusBarColor();
                return;
            case 2:
                activity.applyStatusBarColor();
                return;
            default:
                activity.backgroundAttrs.setOnClickListener(null);
                activity.applyStatusBarColor();
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Types 0 and 2 attach a ClickDispatcher to the background only once the animation
        // ends. Types 1 and the default hide the panel views at the end.
        switch (type) {
            // Type 0 is the only case that does not call applyStatusBarColor again at the end.
            case 0:
                activity.backgroundAttrs.setOnClickListener(new ClickDispatcher(this, 3));
                return;
            case 1:
                activity.attrsUI.setVisibility(View.INVISIBLE);
                activity.topappbar.setVisibility(View.INVISIBLE);
                activity.rootSetting.setVisibility(View.INVISIBLE);
                activity.applyStatusBarColor();
                return;
            case 2:
                activity.backgroundAttrs.setOnClickListener(new ClickDispatcher(this, 4));
                activity.applyStatusBarColor();
                return;
            default:
                activity.attrsUI.setVisibility(View.INVISIBLE);
                activity.topappbar.setVisibility(View.INVISIBLE);
                activity.rootSetting.setVisibility(View.INVISIBLE);
                activity.applyStatusBarColor();
                return;
        }
    }
}
