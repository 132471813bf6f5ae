/*
 * Binds the views of a BiddingActivity's layout to the activity's fields and later clears them.
 * The constructor looks up each required view by id, checks its type and stores it in the matching
 * field. unbind nulls those same fields so the activity stops holding the views. A binding can be
 * unbound only once; a second call finds the target already cleared and throws.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class BiddingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and that null is how a repeated unbind
   * is detected.
   */
  private BiddingActivity target;

  @UiThread
  public BiddingActivity_ViewBinding(BiddingActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingActivity_ViewBinding(BiddingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type. A layout change that drops or retypes one of these views therefore fails
    // here, at construction, rather than later when the field is used.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", BiddingTopTabView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.supplyTypeTev = Utils.findRequiredViewAsType(source, R.id.supply_type_text, "field 'supplyTypeTev'", TextView.class);
    target.weightTev = Utils.findRequiredViewAsType(source, R.id.weight_text, "field 'weightTev'", TextView.class);
    target.volumeTev = Utils.findRequiredViewAsType(source, R.id.volume_text, "field 'volumeTev'", TextView.class);
    target.vehicleTypeTev = Utils.findRequiredViewAsType(source, R.id.vehicletype_text, "field 'vehicleTypeTev'", TextView.class);
    target.mDateTev = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateTev'", TextView.class);
    target.mPriceTev = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'mPriceTev'", TextView.class);
    target.toBiddingTev = Utils.findRequiredViewAsType(source, R.id.to_bidding_text, "field 'toBiddingTev'", TextView.class);
    // bidPriceEdit is checked and stored only as a TextView, so through this field only TextView
    // methods are available.
    target.bidPriceEdit = Utils.findRequiredViewAsType(source, R.id.bid_price_edit, "field 'bidPriceEdit'", TextView.class);
    target.distanceTev = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceTev'", TextView.class);
    target.startAddressTev = Utils.findRequiredViewAsType(source, R.id.start_address_text, "field 'startAddressTev'", TextView.class);
    target.endAddressTev = Utils.findRequiredViewAsType(source, R.id.end_address_text, "field 'endAddressTev'", TextView.class);
    target.mTimerTev = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'mTimerTev'", TextView.class);
    target.returnTripView = Utils.findRequiredViewAsType(source, R.id.return_trip_ll, "field 'returnTripView'", LinearLayout.class);
    target.returnTripCb = Utils.findRequiredViewAsType(source, R.id.return_trip_cb, "field 'returnTripCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared. A second unbind then
    // finds null and throws IllegalStateException.
    BiddingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
    target.supplyTypeTev = null;
    target.weightTev = null;
    target.volumeTev = null;
    target.vehicleTypeTev = null;
    target.mDateTev = null;
    target.mPriceTev = null;
    target.toBiddingTev = null;
    target.bidPriceEdit = null;
    target.distanceTev = null;
    target.startAddressTev = null;
    target.endAddressTev = null;
    target.mTimerTev = null;
    target.returnTripView = null;
    target.returnTripCb = null;
  }
}
