/*
 * Handles animation ends, with kind choosing how target is cast and what follows. Kind 0 makes a
 * CountDownAnimiView clickable again. Kind 1 settles a SmartRefreshLayout's state. Kind 2 finishes
 * a LoadMoreController held in a LoadingHolder. Any other kind finishes a RefreshController's
 * layout. The target must match the type its kind expects, or the cast throws ClassCastException.
 */
package app.ads.ui;

import app.handlers.LoadingHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tp.adx.sdk.ui.views.CountDownAnimiView;

import app.refresh.LoadMoreController;
import app.refresh.RefreshController;

public final class AnimationEndListener extends AnimatorListenerAdapter {
  public final int kind;
  public final Object target;

  public AnimationEndListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    switch (kind) {
      case 0:
        super.onAnimationEnd(animator);
        CountDownAnimiView countDownView = (CountDownAnimiView) target;
        // The field is cast to CountDownHolder and its adView notified only when the field is set;
        // the view is made clickable in either case.
        if (countDownView.i != null) {
          ((CountDownHolder) countDownView.i).adView.a();
        }

        countDownView.setClickable(true);
        break;
      case 1:
        // A null animator still runs this cleanup, and only an animator with zero duration skips
        // it; the same test guards kinds 2 and 3.
        if (animator == null || animator.getDuration() != 0L) {
          SmartRefreshLayout layout = (SmartRefreshLayout) target;
          layout.H0 = null;
          // Only a layout whose state is neither None, opening nor dragging, and whose b is 0, is
          // reset to None; otherwise setViceState is called if the two state fields differ.
          if (layout.b == 0 && layout.x0 != RefreshState.None && !layout.x0.isOpening && !layout.x0.isDragging) {
            layout.q(RefreshState.None);
          } else if (layout.x0 != layout.y0) {
            layout.setViceState(layout.x0);
          }
        }
        break;
      case 2:
        if (animator == null || animator.getDuration() != 0L) {
          // The target must be a LoadingHolder whose payload is a LoadMoreController.
          LoadMoreController controller = (LoadMoreController) ((LoadingHolder) target).payload;
          controller.refreshLayout.D0 = false;
          if (controller.loadAgain) {
            controller.refreshLayout.s(true);
          }

          // Only a layout left in LoadFinish is reset to None; any other state is kept.
          if (controller.refreshLayout.x0 == RefreshState.LoadFinish) {
            controller.refreshLayout.q(RefreshState.None);
          }
        }
        break;
      default:
        if (animator == null || animator.getDuration() != 0L) {
          SmartRefreshLayout layout = ((RefreshController) target).refreshLayout;
          layout.H0 = null;
          // When r0 is set, the layout moves through ReleaseToRefresh, unless it is already there,
          // and then into refreshing; otherwise its state goes back to None.
          if (layout.r0 != null) {
            if (layout.x0 != RefreshState.ReleaseToRefresh) {
              layout.w0.k(RefreshState.ReleaseToRefresh);
            }

            layout.setStateRefreshing(true);
          } else {
            layout.w0.k(RefreshState.None);
          }
        }
    }
  }
}
