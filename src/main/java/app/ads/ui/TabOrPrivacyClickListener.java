package app.ads.ui;

import android.view.View;
import android.view.ViewGroup;

import com.garreza.zznovel.custom.pagerbottomtabstrip.internal.MaterialItemLayout;
import com.garreza.zznovel.custom.pagerbottomtabstrip.item.MaterialItemView;

/**
 * Selects the clicked tab item (the ad SDK's privacy-page kind 0 is not built).
 */
public final class TabOrPrivacyClickListener implements View.OnClickListener {
  public final int kind;
  public final ViewGroup container;
  public final Object target;

  /**
   * target must be a MaterialItemView.
   */
  public TabOrPrivacyClickListener(ViewGroup container, int kind, Object target) {
    this.kind = kind;
    this.container = container;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      default:
        MaterialItemLayout layout = (MaterialItemLayout) container;
        int index = layout.items.indexOf((MaterialItemView) target);
        // Items not in the layout give index -1 and are ignored.
        if (index >= 0) {
          layout.select(index, true);
        }
    }
  }
}
