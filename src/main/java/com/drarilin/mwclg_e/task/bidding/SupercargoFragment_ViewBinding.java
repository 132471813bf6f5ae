/*
 * Connects SupercargoFragment's five view fields to views in its inflated layout by id, and unbind
 * clears them again. The constructor fills every field at once; unbind may run only once, since it
 * drops the target reference and a second call then throws IllegalStateException.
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

public class SupercargoFragment_ViewBinding implements Unbinder {
  private SupercargoFragment target;

  @UiThread
  public SupercargoFragment_ViewBinding(SupercargoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.notDataView = Utils.findRequiredViewAsType(source, R.id.notdata_view, "field 'notDataView'", LinearLayout.class);
    target.notDataTipTev = Utils.findRequiredViewAsType(source, R.id.notdata_tip_text, "field 'notDataTipTev'", TextView.class);
    target.addDataTev = Utils.findRequiredViewAsType(source, R.id.add_data_text, "field 'addDataTev'", TextView.class);
    target.notEscortView = Utils.findRequiredViewAsType(source, R.id.not_escort_view, "field 'notEscortView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupercargoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.notDataView = null;
    target.notDataTipTev = null;
    target.addDataTev = null;
    target.notEscortView = null;
  }
}
