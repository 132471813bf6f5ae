/*
 * Binds ReceiptActivity's six views by id and sets the same fields back to null on unbind.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class ReceiptActivity_ViewBinding implements Unbinder {


    private ReceiptActivity target;

    /**
     * The one-argument form searches the window's decor view, so it can only find the views after
     * the activity's layout has been set on the window.
     */
    @UiThread
    public ReceiptActivity_ViewBinding(ReceiptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptActivity_ViewBinding(ReceiptActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view type differs, so activity_receipt
        // must provide all six ids with these types.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.distCodeTev = Utils.findRequiredViewAsType(source, R.id.distcode_text, "field 'distCodeTev'", TextView.class);
        target.startAddressTev = Utils.findRequiredViewAsType(source, R.id.start_address_text, "field 'startAddressTev'", TextView.class);
        target.endAddressTev = Utils.findRequiredViewAsType(source, R.id.end_address_text, "field 'endAddressTev'", TextView.class);
        target.receiptTev = Utils.findRequiredViewAsType(source, R.id.receipt_text, "field 'receiptTev'", TextView.class);
        target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.distCodeTev = null;
        target.startAddressTev = null;
        target.endAddressTev = null;
        target.receiptTev = null;
        target.commitTev = null;
    }
}
