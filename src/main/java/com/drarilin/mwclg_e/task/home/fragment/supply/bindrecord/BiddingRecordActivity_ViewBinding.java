/*
 * Binds the bid record screen's tab bar and ViewPager from the window and nulls them again on
 * unbind. Each view is looked up by id and cast to its class. A missing id fails at binding time.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.task.bidding.BiddingTopTabView;

public class BiddingRecordActivity_ViewBinding implements Unbinder {
  private BiddingRecordActivity target;

  @UiThread
  public BiddingRecordActivity_ViewBinding(BiddingRecordActivity target) {
    // Searches the activity's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingRecordActivity_ViewBinding(BiddingRecordActivity target, View source) {
    this.target = target;

    // The tab bar is the custom BiddingTopTabView, so the layout must declare that class for
    // tab_view, or the cast fails.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", BiddingTopTabView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingRecordActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mViewPager = null;
  }
}
