/*
 * Looks up the four views that CancleFragment binds by id under the given root view and stores
 * them in its fields; unbind sets those fields to null again.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.cancle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class CancleFragment_ViewBinding implements Unbinder {
    private CancleFragment target;

    @UiThread
    public CancleFragment_ViewBinding(CancleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or has a different
        // view type. The layout must therefore contain all four ids with matching types.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", DefaultRefreshLayout.class);
        target.gotoSupplyTev = Utils.findRequiredViewAsType(source, R.id.goto_supply_text, "field 'gotoSupplyTev'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancleFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.noDataView = null;
        target.gotoSupplyTev = null;
    }
}
