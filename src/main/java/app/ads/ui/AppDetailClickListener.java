/*
 * Routes clicks on parts of an InnerAppDetailView to onClose or onAreaClick on the view's a field,
 * with kind choosing the branch. Kind 0 closes, 1 reports "button", 2 and 3 both report
 * "background", 4 reports "icon" and any other kind reports "appname". Every branch does nothing
 * while a is null, and a is read at click time.
 */
package app.ads.ui;

import android.view.View;

import com.tp.adx.sdk.ui.views.InnerAppDetailView;

public final class AppDetailClickListener implements View.OnClickListener {
  public final int kind;
  public final InnerAppDetailView detailView;

  public AppDetailClickListener(InnerAppDetailView detailView, int kind) {
    this.kind = kind;
    this.detailView = detailView;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        if (detailView.a != null) {
          detailView.a.onClose();
        }
        break;
      case 1:
        if (detailView.a != null) {
          detailView.a.onAreaClick("button");
        }
        break;
      case 2:
        if (detailView.a != null) {
          detailView.a.onAreaClick("background");
        }
        break;
      case 3:
        if (detailView.a != null) {
          detailView.a.onAreaClick("background");
        }
        break;
      case 4:
        if (detailView.a != null) {
          detailView.a.onAreaClick("icon");
        }
        break;
      default:
        if (detailView.a != null) {
          detailView.a.onAreaClick("appname");
        }
    }
  }
}
