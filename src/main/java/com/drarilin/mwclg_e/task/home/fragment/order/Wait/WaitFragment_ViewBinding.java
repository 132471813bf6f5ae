/*
 * Binds WaitFragment's four views by id and fails with an exception naming the field if a required
 * view is missing from the layout. unbind sets those fields to null and may be called once only; a
 * second call throws IllegalStateException.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Wait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class WaitFragment_ViewBinding implements Unbinder {
  private WaitFragment target;

  @UiThread
  public WaitFragment_ViewBinding(WaitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the type, so these ids must refer to a RecyclerView, two
    // DefaultRefreshLayouts and a TextView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", DefaultRefreshLayout.class);
    target.gotoSupplyTev = Utils.findRequiredViewAsType(source, R.id.goto_supply_text, "field 'gotoSupplyTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.noDataView = null;
    target.gotoSupplyTev = null;
  }
}
