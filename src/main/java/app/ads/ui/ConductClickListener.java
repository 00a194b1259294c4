/*
 * Reports clicks on an InnerConductView to the InnerActivity reached through the view's b handler.
 * Kind 0 calls c("button") on the activity and then sendUnClickable with area "button"; any other
 * kind sends only "icon". Nothing happens while b is null.
 */
package app.ads.ui;

import app.handlers.ActivityHolder;

import android.view.View;

import app.net.MultiHandler;
import app.tagview.DispatchRunnable;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.InnerConductView;

public final class ConductClickListener implements View.OnClickListener {
  public final int kind;
  public final InnerConductView conductView;

  public ConductClickListener(InnerConductView conductView, int kind) {
    this.kind = kind;
    this.conductView = conductView;
  }

  @Override
  public void onClick(View view) {
    MultiHandler handler = conductView.b;
    if (kind == 0) {
      if (handler != null) {
        // The casts need the handler's data to be a DispatchRunnable whose target is an
        // ActivityHolder, or they throw ClassCastException.
        DispatchRunnable dispatch = (DispatchRunnable) handler.data;
        InnerActivity activity = ((ActivityHolder) dispatch.target).activity;
        int unusedState = InnerActivity.b0;
        activity.c("button");
        InnerActivity clickedActivity = ((ActivityHolder) dispatch.target).activity;
        clickedActivity.d.sendUnClickable(clickedActivity.X, clickedActivity.Y, clickedActivity.O, "button");
      }
    } else if (handler != null) {
      InnerActivity activity = ((ActivityHolder) ((DispatchRunnable) handler.data).target).activity;
      activity.d.sendUnClickable(activity.X, activity.Y, activity.O, "icon");
    }
  }
}
