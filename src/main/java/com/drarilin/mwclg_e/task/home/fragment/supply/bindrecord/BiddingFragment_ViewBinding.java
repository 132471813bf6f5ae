/*
 * Connects the four @BindView fields of BiddingFragment to views found by id inside a given root
 * view, and clears them again. The fragment's ButterKnife.bind(this, mLoadingView) call leads to
 * this constructor, with the LoadingView as the source.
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

public class BiddingFragment_ViewBinding implements Unbinder {
    private BiddingFragment target;

    @UiThread
    public BiddingFragment_ViewBinding(BiddingFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, makes the lookup fail
        // instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
        target.notDataView = Utils.findRequiredViewAsType(source, R.id.notdata_view, "field 'notDataView'", DefaultRefreshLayout.class);
        target.gotoSupplyTev = Utils.findRequiredViewAsType(source, R.id.goto_supply_text, "field 'gotoSupplyTev'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BiddingFragment target = this.target;
        // unbind may run only once. The target is cleared on the next line, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.notDataView = null;
        target.gotoSupplyTev = null;
    }
}
