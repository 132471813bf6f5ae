/*
 * Assigns the four views the fragment marks with @BindView by looking them up in the inflated
 * layout, and clears them again on unbind.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class BidFailedFragment_ViewBinding implements Unbinder {
    private BidFailedFragment target;

    @UiThread
    public BidFailedFragment_ViewBinding(BidFailedFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.notDataView = Utils.findRequiredViewAsType(source, R.id.notdata_view, "field 'notDataView'", DefaultRefreshLayout.class);
        target.gotoSupplyTev = Utils.findRequiredViewAsType(source, R.id.goto_supply_text, "field 'gotoSupplyTev'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of clearing twice.
        BidFailedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.notDataView = null;
        target.gotoSupplyTev = null;
        target.mRefreshLayout = null;
    }
}
