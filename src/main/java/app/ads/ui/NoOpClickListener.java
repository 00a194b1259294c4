/*
 * A click listener whose handler does nothing, so clicks are absorbed.
 */
package app.ads.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
  }
}
