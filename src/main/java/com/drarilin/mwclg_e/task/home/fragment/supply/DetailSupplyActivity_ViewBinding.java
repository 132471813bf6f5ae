/*
 * Connects DetailSupplyActivity's view fields to the views in its layout and clears them again. A
 * constructor looks up each field's view by id under the given root and assigns it with a checked
 * cast. unbind sets the same fields to null and can run only once.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class DetailSupplyActivity_ViewBinding implements Unbinder {
  private DetailSupplyActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public DetailSupplyActivity_ViewBinding(DetailSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailSupplyActivity_ViewBinding(DetailSupplyActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws, and the quoted field name goes into the
    // message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.toBiddingTev = Utils.findRequiredViewAsType(source, R.id.to_bidding_text, "field 'toBiddingTev'", TextView.class);
    target.goodTypeTev = Utils.findRequiredViewAsType(source, R.id.goodtype_text, "field 'goodTypeTev'", TextView.class);
    target.grossWeightTev = Utils.findRequiredViewAsType(source, R.id.grossweight_text, "field 'grossWeightTev'", TextView.class);
    target.totalVolumeTev = Utils.findRequiredViewAsType(source, R.id.total_volume_text, "field 'totalVolumeTev'", TextView.class);
    target.vehicleTev = Utils.findRequiredViewAsType(source, R.id.vehicle_text, "field 'vehicleTev'", TextView.class);
    target.DateTev = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'DateTev'", TextView.class);
    target.priceTev = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceTev'", TextView.class);
    target.mTimerTev = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'mTimerTev'", TextView.class);
    target.distanceTev = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceTev'", TextView.class);
    target.startAddressTev = Utils.findRequiredViewAsType(source, R.id.start_address_text, "field 'startAddressTev'", TextView.class);
    target.endAddressTev = Utils.findRequiredViewAsType(source, R.id.end_address_text, "field 'endAddressTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSupplyActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be used.
    target.mViewPager = null;
    target.toBiddingTev = null;
    target.goodTypeTev = null;
    target.grossWeightTev = null;
    target.totalVolumeTev = null;
    target.vehicleTev = null;
    target.DateTev = null;
    target.priceTev = null;
    target.mTimerTev = null;
    target.distanceTev = null;
    target.startAddressTev = null;
    target.endAddressTev = null;
  }
}
