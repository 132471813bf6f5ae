/*
 * Binds GrabFragment's four view fields to their views inside the source view. The constructor
 * looks up each id with Utils.findRequiredViewAsType, which throws if a view is missing or has the
 * wrong type. unbind sets those fields and the stored target to null.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class GrabFragment_ViewBinding implements Unbinder {
  private GrabFragment target;

  @UiThread
  public GrabFragment_ViewBinding(GrabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", DefaultRefreshLayout.class);
    target.gotoSupplyTev = Utils.findRequiredViewAsType(source, R.id.goto_supply_text, "field 'gotoSupplyTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.noDataView = null;
    target.gotoSupplyTev = null;
  }
}
