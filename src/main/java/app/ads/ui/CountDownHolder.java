/*
 * Carries an a_2 view, which AnimationEndListener notifies when a countdown animation ends.
 */
package app.ads.ui;

import com.tp.adx.sdk.ui.views.a_2;

public final class CountDownHolder implements CountDownCallback {
  public final a_2 adView;

  public CountDownHolder(a_2 adView) {
    this.adView = adView;
  }
}
