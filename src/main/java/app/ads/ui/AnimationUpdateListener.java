package app.ads.ui;

import android.animation.ValueAnimator;

import com.garreza.zznovel.custom.pagerbottomtabstrip.item.MaterialItemView;

/**
 * Shared animation update listener; {@code kind} selects which target is updated. Kind 1 is the
 * bottom tab item (the ad SDK and refresh-layout kinds are not built).
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final int kind;
  public final Object target;

  public AnimationUpdateListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    switch (kind) {
      case 1:
        float floatValue = (float) animator.getAnimatedValue();
        MaterialItemView item = (MaterialItemView) target;
        item.animatorValue = floatValue;
        if (item.hideTitle) {
          item.iconView.setTranslationY(-item.translationHideTitle * item.animatorValue);
        } else {
          item.iconView.setTranslationY(-item.translation * item.animatorValue);
        }

        // The size is in sp, e.g. 0.5 gives 13sp.
        item.titleView.setTextSize(2, 2.0F * item.animatorValue + 12.0F);
        break;
    }
  }
}
