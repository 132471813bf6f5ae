/*
 * Binds TopTabView's item containers, labels and indicators, and routes clicks on the four items
 * to tabClick. unbind undoes all of it.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class TopTabView_ViewBinding implements Unbinder {
  private TopTabView target;

  private View tab1ItemView;

  private View tab2ItemView;

  private View tab3ItemView;

  private View tab4ItemView;

  /**
   * TopTabView is itself a View, so it serves as both target and source.
   */
  @UiThread
  public TopTabView_ViewBinding(TopTabView target) {
    this(target, target);
  }

  @UiThread
  public TopTabView_ViewBinding(final TopTabView target, View source) {
    this.target = target;

    View view;
    // Each item is looked up once for both the field and the click handler; the error text names
    // both users.
    view = Utils.findRequiredView(source, R.id.tv_tab1_item, "field 'tabTv1' and method 'tabClick'");
    target.tabTv1 = Utils.castView(view, R.id.tv_tab1_item, "field 'tabTv1'", RelativeLayout.class);
    // The item view is kept so unbind can detach its listener after the target's fields are
    // cleared.
    tab1ItemView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, then forwards the clicked
    // view to tabClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2_item, "field 'tabTv2' and method 'tabClick'");
    target.tabTv2 = Utils.castView(view, R.id.tv_tab2_item, "field 'tabTv2'", RelativeLayout.class);
    tab2ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3_item, "field 'tabTv3' and method 'tabClick'");
    target.tabTv3 = Utils.castView(view, R.id.tv_tab3_item, "field 'tabTv3'", RelativeLayout.class);
    tab3ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4_item, "field 'tabTv4' and method 'tabClick'");
    target.tabTv4 = Utils.castView(view, R.id.tv_tab4_item, "field 'tabTv4'", RelativeLayout.class);
    tab4ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    // Lookups throw if an id is missing or has the wrong type, so the layout must contain all
    // twelve bound views.
    target.tab1Tev = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Tev'", TextView.class);
    target.tab2Tev = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Tev'", TextView.class);
    target.tab3Tev = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Tev'", TextView.class);
    target.tab4Tev = Utils.findRequiredViewAsType(source, R.id.tab4_text, "field 'tab4Tev'", TextView.class);
    // Indicator views are bound as plain View, with no type check.
    target.tab1View = Utils.findRequiredView(source, R.id.tab1_view, "field 'tab1View'");
    target.tab2View = Utils.findRequiredView(source, R.id.tab2_view, "field 'tab2View'");
    target.tab3View = Utils.findRequiredView(source, R.id.tab3_view, "field 'tab3View'");
    target.tab4View = Utils.findRequiredView(source, R.id.tab4_view, "field 'tab4View'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTabView target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTv1 = null;
    target.tabTv2 = null;
    target.tabTv3 = null;
    target.tabTv4 = null;
    target.tab1Tev = null;
    target.tab2Tev = null;
    target.tab3Tev = null;
    target.tab4Tev = null;
    target.tab1View = null;
    target.tab2View = null;
    target.tab3View = null;
    target.tab4View = null;

    // Listeners are removed so the item views no longer hold the target through the anonymous
    // click handlers, which capture it.
    tab1ItemView.setOnClickListener(null);
    tab1ItemView = null;
    tab2ItemView.setOnClickListener(null);
    tab2ItemView = null;
    tab3ItemView.setOnClickListener(null);
    tab3ItemView = null;
    tab4ItemView.setOnClickListener(null);
    tab4ItemView = null;
  }
}
