/*
 * Binds BiddingTopTabView's child views to its fields and routes clicks on the three tab
 * containers to tabClick. Each container is found, cast to RelativeLayout, stored in the target,
 * and also kept here so unbind can remove its click listener. unbind nulls the target's fields and
 * detaches the three listeners, and throws if called a second time.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class BiddingTopTabView_ViewBinding implements Unbinder {
  /**
   * The view being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private BiddingTopTabView target;

  /**
   * The three containers are kept separately from the target's fields so their listeners can still
   * be detached after those fields are nulled.
   */
  private View tabTv1ItemView;
  private View tabTv2ItemView;
  private View tabTv3ItemView;

  @UiThread
  public BiddingTopTabView_ViewBinding(BiddingTopTabView target) {
    // The view itself is the search root, because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public BiddingTopTabView_ViewBinding(BiddingTopTabView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The error message names both in case
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_tab1_item, "field 'tabTv1' and method 'tabClick'");
    target.tabTv1 = Utils.castView(view, R.id.tv_tab1_item, "field 'tabTv1'", RelativeLayout.class);
    tabTv1ItemView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, then passes the clicked view on
    // so tabClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_item, "field 'tabTv2' and method 'tabClick'");
    target.tabTv2 = Utils.castView(view, R.id.tv_tab2_item, "field 'tabTv2'", RelativeLayout.class);
    tabTv2ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_item, "field 'tabTv3' and method 'tabClick'");
    target.tabTv3 = Utils.castView(view, R.id.tv_tab3_item, "field 'tabTv3'", RelativeLayout.class);
    tabTv3ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    target.tab1Tev = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Tev'", TextView.class);
    target.tab2Tev = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Tev'", TextView.class);
    target.tab3Tev = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Tev'", TextView.class);
    // The indicator views are stored as plain View, so no cast is needed.
    target.tab1View = Utils.findRequiredView(source, R.id.tab1_view, "field 'tab1View'");
    target.tab2View = Utils.findRequiredView(source, R.id.tab2_view, "field 'tab2View'");
    target.tab3View = Utils.findRequiredView(source, R.id.tab3_view, "field 'tab3View'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingTopTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the null check and throws.
    this.target = null;

    target.tabTv1 = null;
    target.tabTv2 = null;
    target.tabTv3 = null;
    target.tab1Tev = null;
    target.tab2Tev = null;
    target.tab3Tev = null;
    target.tab1View = null;
    target.tab2View = null;
    target.tab3View = null;

    // Removing each listener drops the anonymous class's captured reference to the target.
    tabTv1ItemView.setOnClickListener(null);
    tabTv1ItemView = null;
    tabTv2ItemView.setOnClickListener(null);
    tabTv2ItemView = null;
    tabTv3ItemView.setOnClickListener(null);
    tabTv3ItemView = null;
  }
}
