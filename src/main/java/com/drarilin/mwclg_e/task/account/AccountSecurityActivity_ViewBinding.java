/*
 * Fills and clears the view fields of AccountSecurityActivity for ButterKnife: the constructor
 * looks up each id under a root view and assigns it, and unbind later resets the same three
 * fields.
 */
package com.drarilin.mwclg_e.task.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.TitleView;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TitleView.class);
    target.modiftView = Utils.findRequiredViewAsType(source, R.id.modify_view, "field 'modiftView'", LinearLayout.class);
    target.logoutView = Utils.findRequiredViewAsType(source, R.id.logout_view, "field 'logoutView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.modiftView = null;
    target.logoutView = null;
  }
}
