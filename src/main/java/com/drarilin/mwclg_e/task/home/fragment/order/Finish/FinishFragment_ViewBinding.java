/*
 * Binds FinishFragment's four view fields from a source view and clears them again in unbind, for
 * use through ButterKnife.bind.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Finish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class FinishFragment_ViewBinding implements Unbinder {
  private FinishFragment target;

  @UiThread
  public FinishFragment_ViewBinding(FinishFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", DefaultRefreshLayout.class);
    target.gotoSupplyTev = Utils.findRequiredViewAsType(source, R.id.goto_supply_text, "field 'gotoSupplyTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind sees the cleared state.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.noDataView = null;
    target.gotoSupplyTev = null;
  }
}
