/*
 * Binds the driver fragment's RecyclerView from the root view the fragment passes in, and clears
 * it on unbind. Only the two-argument constructor exists because a fragment has no window to fall
 * back on.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class DriverFragment_ViewBinding implements Unbinder {
  private DriverFragment target;

  @UiThread
  public DriverFragment_ViewBinding(DriverFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the passed view has no recycler_view id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
