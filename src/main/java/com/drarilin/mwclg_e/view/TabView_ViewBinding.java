/*
 * Connects the views of TabView's inflated layout to its fields and its click handler, and undoes
 * that connection in unbind. The constructor finds each required view by id in source, casts it
 * and stores it on target. For the three tab items it also keeps the view and attaches a
 * debouncing click listener that forwards to target.tabClick. unbind may run only once: it nulls
 * the target's fields, detaches the click listeners and drops the stored item views.
 */
package com.drarilin.mwclg_e.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class TabView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings were already released.
   */
  private TabView target;

  /**
   * The item views are kept here so that unbind can still remove their click listeners after the
   * target's fields have been nulled.
   */
  private View tab1ItemView;
  private View tab2ItemView;
  private View tab3ItemView;

  @UiThread
  public TabView_ViewBinding(TabView target) {
    // Uses the TabView itself as the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public TabView_ViewBinding(final TabView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_tab1_item, "field 'tabTv1' and method 'tabClick'");
    target.tabTv1 = Utils.castView(view, R.id.tv_tab1_item, "field 'tabTv1'", LinearLayout.class);
    tab1ItemView = view;
    // The debouncing listener passes clicks on to doClick while filtering rapid repeats. Every
    // item forwards to the same tabClick, which tells the items apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_item, "field 'tabTv2' and method 'tabClick'");
    target.tabTv2 = Utils.castView(view, R.id.tv_tab2_item, "field 'tabTv2'", LinearLayout.class);
    tab2ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_item, "field 'tabTv3' and method 'tabClick'");
    target.tabTv3 = Utils.castView(view, R.id.tv_tab3_item, "field 'tabTv3'", LinearLayout.class);
    tab3ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    target.tab1Img = Utils.findRequiredViewAsType(source, R.id.tab1_img, "field 'tab1Img'", ImageView.class);
    target.tab2Img = Utils.findRequiredViewAsType(source, R.id.tab2_img, "field 'tab2Img'", ImageView.class);
    target.tab3Img = Utils.findRequiredViewAsType(source, R.id.tab3_img, "field 'tab3Img'", ImageView.class);
    target.tab1Tev = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Tev'", TextView.class);
    target.tab2Tev = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Tev'", TextView.class);
    target.tab3Tev = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Tev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    // A second unbind throws instead of running the teardown again on nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTv1 = null;
    target.tabTv2 = null;
    target.tabTv3 = null;
    target.tab1Img = null;
    target.tab2Img = null;
    target.tab3Img = null;
    target.tab1Tev = null;
    target.tab2Tev = null;
    target.tab3Tev = null;

    // Removing the listeners drops the references that run from the item views back to target
    // through the anonymous listener classes.
    tab1ItemView.setOnClickListener(null);
    tab1ItemView = null;
    tab2ItemView.setOnClickListener(null);
    tab2ItemView = null;
    tab3ItemView.setOnClickListener(null);
    tab3ItemView = null;
  }
}
