/*
 * Links OrderStatusActivity's five view fields to views in its content and clears them. The
 * one-argument constructor searches from the window's decor view, so the whole activity layout is
 * searched. unbind nulls the fields once and throws if called again.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class OrderStatusActivity_ViewBinding implements Unbinder {
  private OrderStatusActivity target;

  @UiThread
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target) {
    // The decor view is the root of the window, so it contains the layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, with the field name in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.timerShaftRecycler = Utils.findRequiredViewAsType(source, R.id.timer_shaft_recycler, "field 'timerShaftRecycler'", RecyclerView.class);
    target.trackingTev = Utils.findRequiredViewAsType(source, R.id.tracking_text, "field 'trackingTev'", TextView.class);
    target.staffTev = Utils.findRequiredViewAsType(source, R.id.staff_text, "field 'staffTev'", TextView.class);
    target.reportTev = Utils.findRequiredViewAsType(source, R.id.report_text, "field 'reportTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusActivity target = this.target;
    // target is cleared on the first unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.timerShaftRecycler = null;
    target.trackingTev = null;
    target.staffTev = null;
    target.reportTev = null;
  }
}
