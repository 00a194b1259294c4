/*
 * Reports a "picture" area click to the callback. Both branches act the same, so kind does not
 * change the result, and a null callback makes the click do nothing.
 */
package app.ads.ui;

import android.view.View;

public final class PictureClickListener implements View.OnClickListener {
  public final int kind;
  public final AdClickCallback callback;

  public PictureClickListener(AdClickCallback callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        if (callback != null) {
          callback.onAreaClick("picture");
        }
        break;
      default:
        if (callback != null) {
          callback.onAreaClick("picture");
        }
    }
  }
}
