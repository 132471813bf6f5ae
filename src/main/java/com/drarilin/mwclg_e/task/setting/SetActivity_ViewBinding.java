/*
 * Copies the settings screen's two rows from the window into the activity's fields and nulls them
 * on unbind. A missing id fails while binding. A second unbind throws.
 */
package com.drarilin.mwclg_e.task.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.accountSecurityView = Utils.findRequiredViewAsType(source, R.id.account_security_ll, "field 'accountSecurityView'", LinearLayout.class);
    target.logoutView = Utils.findRequiredViewAsType(source, R.id.logout_ll, "field 'logoutView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // target is nulled by the first unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountSecurityView = null;
    target.logoutView = null;
  }
}
