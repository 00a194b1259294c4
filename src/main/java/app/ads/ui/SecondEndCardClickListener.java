/*
 * Routes clicks on an InnerSecondEndCardView to its d field. Kind 0 reports "icon", 1 closes, 2
 * reports "title" and any other kind reports "button". Each branch does nothing while d is null,
 * and d is read at click time, so it can be set after this listener is made.
 */
package app.ads.ui;

import android.view.View;

import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;

public final class SecondEndCardClickListener implements View.OnClickListener {
  public final int kind;
  public final InnerSecondEndCardView endCardView;

  public SecondEndCardClickListener(InnerSecondEndCardView endCardView, int kind) {
    this.kind = kind;
    this.endCardView = endCardView;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        if (endCardView.d != null) {
          endCardView.d.onAreaClick("icon");
        }
        break;
      case 1:
        if (endCardView.d != null) {
          endCardView.d.onClose();
        }
        break;
      case 2:
        if (endCardView.d != null) {
          endCardView.d.onAreaClick("title");
        }
        break;
      default:
        if (endCardView.d != null) {
          endCardView.d.onAreaClick("button");
        }
    }
  }
}
