/*
 * Binds CalendarRecordActivity's list view and both refresh layouts, searching under the window's
 * decor view unless another root is given. unbind clears them again and can succeed only once.
 */
package com.drarilin.mwclg_e.task.calendar.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class CalendarRecordActivity_ViewBinding implements Unbinder {
  private CalendarRecordActivity target;

  @UiThread
  public CalendarRecordActivity_ViewBinding(CalendarRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarRecordActivity_ViewBinding(CalendarRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another class,
    // and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.nodataRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nodata_refresh_layout, "field 'nodataRefreshLayout'", DefaultRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarRecordActivity target = this.target;
    // The target is dropped before the fields are cleared, so a repeated call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.nodataRefreshLayout = null;
  }
}
