/*
 * Receives ad view events: a close, or a click on a named area.
 */
package app.ads.ui;

public interface AdClickCallback {
  void onClose();

  void onAreaClick(String area);
}
