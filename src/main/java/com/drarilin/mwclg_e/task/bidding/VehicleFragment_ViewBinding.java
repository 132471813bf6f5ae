/*
 * Connects VehicleFragment's RecyclerView, empty-state container, empty-state tip text and
 * add-data text to views found in the source view, through ButterKnife. findRequiredViewAsType
 * throws if an ID is missing or has the wrong type. unbind nulls those fields and forgets the
 * target, so a second unbind call fails.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class VehicleFragment_ViewBinding implements Unbinder {
  private VehicleFragment target;

  @UiThread
  public VehicleFragment_ViewBinding(VehicleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.notDataView = Utils.findRequiredViewAsType(source, R.id.notdata_view, "field 'notDataView'", LinearLayout.class);
    target.notDataTipTev = Utils.findRequiredViewAsType(source, R.id.notdata_tip_text, "field 'notDataTipTev'", TextView.class);
    target.addDataTev = Utils.findRequiredViewAsType(source, R.id.add_data_text, "field 'addDataTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleFragment target = this.target;
    // Clearing target just below makes unbind a one-time call; any repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.notDataView = null;
    target.notDataTipTev = null;
    target.addDataTev = null;
  }
}
