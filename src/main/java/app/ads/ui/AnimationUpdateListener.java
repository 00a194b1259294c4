package app.ads.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.garreza.zznovel.custom.pagerbottomtabstrip.item.MaterialItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tp.adx.sdk.ui.views.CountDownAnimiView;

import app.handlers.LayoutClickListener;
import app.refresh.RefreshController;

/**
 * Shared animation update listener; {@code kind} selects which target is updated.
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
      case 0:
        // The animated value is read as a percent, e.g. 25 gives a 90 degree sweep, truncated to
        // int.
        int angle = (int) (Float.valueOf(String.valueOf(animator.getAnimatedValue())) / 100.0F * 360.0F);
        CountDownAnimiView countDownView = (CountDownAnimiView) target;
        countDownView.h = angle;
        if (countDownView.i != null) {
          // g is scaled by the unswept fraction, e.g. g=10 and angle 90 give 10 - (int) 2.5 = 8.
          int remaining = countDownView.g - (int) ((float) countDownView.g * ((float) angle / 360.0F));
          CountDownHolder holder = (CountDownHolder) countDownView.i;
          // onCountDown fires only when the count changes, not on every frame.
          if (remaining != holder.adView.l) {
            holder.adView.l = remaining;
            if (holder.adView.i != null) {
              holder.adView.i.onCountDown(remaining);
            }
          }

          if (holder.adView.h) {
            holder.adView.g.setVisibility(View.VISIBLE);
            holder.adView.b.setOnClickListener(new LayoutClickListener(holder, 0));
          }
        }

        countDownView.invalidate();
        break;
      case 1:
        // This value must be a Float here and an Integer in the later cases, or the casts throw.
        float floatValue = (float) animator.getAnimatedValue();
        MaterialItemView item = (MaterialItemView) target;
        item.o = floatValue;
        if (item.l) {
          item.c.setTranslationY(-item.i * item.o);
        } else {
          item.c.setTranslationY(-item.h * item.o);
        }

        // The size is in sp, e.g. o=0.5 gives 13sp.
        item.b.setTextSize(2, 2.0F * item.o + 12.0F);
        break;
      case 2:
        ((SmartRefreshLayout) target).w0.i((Integer) animator.getAnimatedValue(), false);
        break;
      default:
        SmartRefreshLayout layout = ((RefreshController) target).refreshLayout;
        // The default kind moves the header only while both H0 and r0 are set.
        if (layout.H0 != null && layout.r0 != null) {
          layout.w0.i((Integer) animator.getAnimatedValue(), true);
        }
    }
  }
}
