/*
 * For kind 0, container must be an a_2 view and target a Context, and the privacy URL from
 * JumpUtils opens either in an outside browser or in InnerWebViewActivity, as the SDK setting
 * decides. For other kinds, container must be a MaterialItemLayout and target a MaterialItemView.
 */
package app.ads.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.garreza.zznovel.custom.pagerbottomtabstrip.internal.MaterialItemLayout;
import com.garreza.zznovel.custom.pagerbottomtabstrip.item.MaterialItemView;
import com.tp.adx.open.InnerSdk;
import com.tp.adx.sdk.ui.InnerWebViewActivity;
import com.tp.adx.sdk.util.JumpUtils;

/**
 * Kind 0 opens the privacy page; any other kind selects the clicked tab item.
 */
public final class TabOrPrivacyClickListener implements View.OnClickListener {
  public final int kind;
  public final ViewGroup container;
  public final Object target;

  public TabOrPrivacyClickListener(ViewGroup container, int kind, Object target) {
    this.kind = kind;
    this.container = container;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        String privacyUrl = JumpUtils.getJumpPrivacyUrl(view.getContext());
        ((com.tp.adx.sdk.ui.views.a_2) container).getClass();
        boolean jumpOutside;
        // If reading the SDK setting throws, the trace is printed and no page is opened.
        try {
          jumpOutside = InnerSdk.isJumpWebViewOutSide();
        } catch (Throwable e) {
          e.printStackTrace();
          break;
        }
        Context context = (Context) target;
        try {
          Intent intent;
          // The outside path sends a browsable VIEW intent for the URL; the inside path passes the
          // URL to InnerWebViewActivity under the "inner_adx_url" extra.
          if (jumpOutside) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(privacyUrl));
            intent.addCategory("android.intent.category.BROWSABLE");
          } else {
            intent = new Intent(context, InnerWebViewActivity.class);
            intent.putExtra("inner_adx_url", privacyUrl);
          }

          intent.setFlags(268435456);
          context.startActivity(intent);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        break;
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
