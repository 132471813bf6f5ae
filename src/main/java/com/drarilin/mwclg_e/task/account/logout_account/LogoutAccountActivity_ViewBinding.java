/*
 * Assigns and clears the five view fields of LogoutAccountActivity for ButterKnife: the
 * constructor finds each id under a root view, and unbind nulls the same fields, so adding a bound
 * field means changing both.
 */
package com.drarilin.mwclg_e.task.account.logout_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.TitleView;

public class LogoutAccountActivity_ViewBinding implements Unbinder {
  private LogoutAccountActivity target;

  @UiThread
  public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target) {
    // The decor view is the default root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message; a failure stops binding partway, with the earlier fields already set.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TitleView.class);
    target.logoutAccountTev = Utils.findRequiredViewAsType(source, R.id.logout_account_text, "field 'logoutAccountTev'", TextView.class);
    target.notifyTev = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'notifyTev'", TextView.class);
    target.agreedView = Utils.findRequiredViewAsType(source, R.id.agreed_ll, "field 'agreedView'", LinearLayout.class);
    target.agreedCb = Utils.findRequiredViewAsType(source, R.id.agreed_cb, "field 'agreedCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAccountActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.logoutAccountTev = null;
    target.notifyTev = null;
    target.agreedView = null;
    target.agreedCb = null;
  }
}
