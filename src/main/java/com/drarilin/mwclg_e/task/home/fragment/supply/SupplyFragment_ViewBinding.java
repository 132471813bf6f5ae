/*
 * Binds the supply fragment's view fields to the views with matching ids in the inflated layout,
 * and clears those fields again on unbind. The constructor looks up each view with ButterKnife's
 * required-view helpers. These throw if an id is missing or if a view is not of the requested
 * type, so the layout must contain every listed id with a matching class. unbind must run once,
 * after the views are no longer needed; a second call throws.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class SupplyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. A null value is how a repeated unbind
   * is detected.
   */
  private SupplyFragment target;

  /**
   * Runs on the main thread with the root of the fragment's layout as source. It must finish
   * before the fragment reads any of these fields.
   */
  @UiThread
  public SupplyFragment_ViewBinding(SupplyFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    // Both empty-state containers are cast to the same refresh-layout class as mRefreshLayout, so
    // their layout entries must be that class or a subclass.
    target.notWayView = Utils.findRequiredViewAsType(source, R.id.not_way_view, "field 'notWayView'", DefaultRefreshLayout.class);
    target.notDataView = Utils.findRequiredViewAsType(source, R.id.not_data_view, "field 'notDataView'", DefaultRefreshLayout.class);
    target.addPathTev = Utils.findRequiredViewAsType(source, R.id.add_path_text, "field 'addPathTev'", TextView.class);
    target.notPathTev = Utils.findRequiredViewAsType(source, R.id.not_path_text, "field 'notPathTev'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'mTitle'", LinearLayout.class);
    target.bidRecordTev = Utils.findRequiredViewAsType(source, R.id.bid_record_text, "field 'bidRecordTev'", TextView.class);
    target.supplyTotalTev = Utils.findRequiredViewAsType(source, R.id.supply_total_text, "field 'supplyTotalTev'", TextView.class);
    target.totalOnlineTev = Utils.findRequiredViewAsType(source, R.id.total_online_text, "field 'totalOnlineTev'", TextView.class);
    target.distanceAs = Utils.findRequiredViewAsType(source, R.id.distance_as, "field 'distanceAs'", ImageView.class);
    target.distanceDes = Utils.findRequiredViewAsType(source, R.id.distance_des, "field 'distanceDes'", ImageView.class);
    target.endTimeAs = Utils.findRequiredViewAsType(source, R.id.endtime_as, "field 'endTimeAs'", ImageView.class);
    target.endTimeDes = Utils.findRequiredViewAsType(source, R.id.endtime_des, "field 'endTimeDes'", ImageView.class);
    target.sourceTypeButton = Utils.findRequiredViewAsType(source, R.id.source_type_text, "field 'sourceTypeButton'", TextView.class);
    target.endTimeButton = Utils.findRequiredViewAsType(source, R.id.endtime_button, "field 'endTimeButton'", TextView.class);
    target.distanceButton = Utils.findRequiredViewAsType(source, R.id.distance_button, "field 'distanceButton'", TextView.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'mFilterView'", LinearLayout.class);
    target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerView'", DrawerLayout.class);
    // A plain View lookup with no cast, so this id may be any view type.
    target.filterDrawerView = Utils.findRequiredView(source, R.id.filter_drawer_ll, "field 'filterDrawerView'");
    // The radio groups and their buttons are bound separately, so each group id and each button id
    // must be present in the layout.
    target.filterSupplyQualityGroup = Utils.findRequiredViewAsType(source, R.id.filter_supply_quality_group, "field 'filterSupplyQualityGroup'", RadioGroup.class);
    target.filterSupplyNolimitRb = Utils.findRequiredViewAsType(source, R.id.filter_supply_nolimit_rb, "field 'filterSupplyNolimitRb'", RadioButton.class);
    target.filterSupplyGoodRb = Utils.findRequiredViewAsType(source, R.id.filter_supply_good_rb, "field 'filterSupplyGoodRb'", RadioButton.class);
    target.filterTypeGroup = Utils.findRequiredViewAsType(source, R.id.filter_type_group, "field 'filterTypeGroup'", RadioGroup.class);
    target.filterTypeCommonRb = Utils.findRequiredViewAsType(source, R.id.filter_type_common_rb, "field 'filterTypeCommonRb'", RadioButton.class);
    target.filterTypeNolimitRb = Utils.findRequiredViewAsType(source, R.id.filter_type_nolimit_rb, "field 'filterTypeNolimitRb'", RadioButton.class);
    target.filterTypeDgRb = Utils.findRequiredViewAsType(source, R.id.filter_type_dg_rb, "field 'filterTypeDgRb'", RadioButton.class);
    // Fields are assigned directly by name, so each name here must match the fragment's field
    // exactly, including the spelling.
    target.vehilceRecyclerView = Utils.findRequiredViewAsType(source, R.id.vehicle_recycler_view, "field 'vehilceRecyclerView'", RecyclerView.class);
    target.weightRecyclerView = Utils.findRequiredViewAsType(source, R.id.weight_recycler_view, "field 'weightRecyclerView'", RecyclerView.class);
    // The two weight inputs must be EditText views in the layout, or the cast check throws.
    target.minWeightEdit = Utils.findRequiredViewAsType(source, R.id.min_weight_edit, "field 'minWeightEdit'", EditText.class);
    target.maxWeightEdit = Utils.findRequiredViewAsType(source, R.id.max_weight_edit, "field 'maxWeightEdit'", EditText.class);
    target.resetTev = Utils.findRequiredViewAsType(source, R.id.reset_text, "field 'resetTev'", TextView.class);
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
  }

  /**
   * Copies the target to a local and clears the stored reference first, then nulls every bound
   * field. After that the fragment no longer points at the views of its old layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    SupplyFragment target = this.target;
    // Stops a double unbind: after the first call, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above also needs a line in
    // this list.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.notWayView = null;
    target.notDataView = null;
    target.addPathTev = null;
    target.notPathTev = null;
    target.mTitle = null;
    target.bidRecordTev = null;
    target.supplyTotalTev = null;
    target.totalOnlineTev = null;
    target.distanceAs = null;
    target.distanceDes = null;
    target.endTimeAs = null;
    target.endTimeDes = null;
    target.sourceTypeButton = null;
    target.endTimeButton = null;
    target.distanceButton = null;
    target.mFilterView = null;
    target.mDrawerView = null;
    target.filterDrawerView = null;
    target.filterSupplyQualityGroup = null;
    target.filterSupplyNolimitRb = null;
    target.filterSupplyGoodRb = null;
    target.filterTypeGroup = null;
    target.filterTypeCommonRb = null;
    target.filterTypeNolimitRb = null;
    target.filterTypeDgRb = null;
    target.vehilceRecyclerView = null;
    target.weightRecyclerView = null;
    target.minWeightEdit = null;
    target.maxWeightEdit = null;
    target.resetTev = null;
    target.commitTev = null;
  }
}
