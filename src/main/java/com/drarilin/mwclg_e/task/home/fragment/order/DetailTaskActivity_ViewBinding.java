/*
 * Connects each of the activity's fourteen view fields to its view, found by resource ID under a
 * root view, and clears them again on unbind. Lookups happen once when the binding is built, so
 * the fields can be used as soon as the constructor returns, and unbind drops the activity's hold
 * on those views.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

/**
 * Holds the bound activity until unbind; a null target marks bindings that have already been
 * cleared.
 */
public class DetailTaskActivity_ViewBinding implements Unbinder {
    private DetailTaskActivity target;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set, or the lookups fail.
     */
    @UiThread
    public DetailTaskActivity_ViewBinding(DetailTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the ID is missing or the view has another type; the quoted field name
     * is used in that error message.
     */
    @UiThread
    public DetailTaskActivity_ViewBinding(DetailTaskActivity taskActivity, View source) {
        this.target = taskActivity;
        taskActivity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        taskActivity.departCodeTev = Utils.findRequiredViewAsType(source, R.id.departcode_text, "field 'departCodeTev'", TextView.class);
        taskActivity.createTimeTev = Utils.findRequiredViewAsType(source, R.id.create_time_text, "field 'createTimeTev'", TextView.class);
        taskActivity.vehiclePlateNoTev = Utils.findRequiredViewAsType(source, R.id.vehicle_plateno_text, "field 'vehiclePlateNoTev'", TextView.class);
        taskActivity.driverNameTev = Utils.findRequiredViewAsType(source, R.id.driver_name_text, "field 'driverNameTev'", TextView.class);
        taskActivity.driverPhoneTev = Utils.findRequiredViewAsType(source, R.id.driver_phone_text, "field 'driverPhoneTev'", TextView.class);
        taskActivity.driverIdentityTev = Utils.findRequiredViewAsType(source, R.id.identity_text, "field 'driverIdentityTev'", TextView.class);
        taskActivity.escortNameTev = Utils.findRequiredViewAsType(source, R.id.escort_name_text, "field 'escortNameTev'", TextView.class);
        taskActivity.escortPhoneTev = Utils.findRequiredViewAsType(source, R.id.escort_phone_text, "field 'escortPhoneTev'", TextView.class);
        taskActivity.escortIdentityTev = Utils.findRequiredViewAsType(source, R.id.escort_identity_text, "field 'escortIdentityTev'", TextView.class);
        taskActivity.departStatusTev = Utils.findRequiredViewAsType(source, R.id.depart_status_text, "field 'departStatusTev'", TextView.class);
        taskActivity.reportTev = Utils.findRequiredViewAsType(source, R.id.report_text, "field 'reportTev'", TextView.class);
        taskActivity.staffTev = Utils.findRequiredViewAsType(source, R.id.staff_text, "field 'staffTev'", TextView.class);
        taskActivity.startTev = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'startTev'", TextView.class);
    }

    /**
     * Can be called once only; a second call throws because the target has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailTaskActivity taskActivity = this.target;
        if (taskActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any repeat call reaches the check above.
        this.target = null;
        taskActivity.mRecyclerView = null;
        taskActivity.departCodeTev = null;
        taskActivity.createTimeTev = null;
        taskActivity.vehiclePlateNoTev = null;
        taskActivity.driverNameTev = null;
        taskActivity.driverPhoneTev = null;
        taskActivity.driverIdentityTev = null;
        taskActivity.escortNameTev = null;
        taskActivity.escortPhoneTev = null;
        taskActivity.escortIdentityTev = null;
        taskActivity.departStatusTev = null;
        taskActivity.reportTev = null;
        taskActivity.staffTev = null;
        taskActivity.startTev = null;
    }
}
