/*
 * Binds the three text views of MyBankActivity by id, using the window's decor view when no root
 * is given, and nulls them on unbind.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view is not a TextView.
    target.bankNameTev = Utils.findRequiredViewAsType(source, R.id.bank_name_text, "field 'bankNameTev'", TextView.class);
    target.bankCountTev = Utils.findRequiredViewAsType(source, R.id.bank_count_text, "field 'bankCountTev'", TextView.class);
    target.modifyTev = Utils.findRequiredViewAsType(source, R.id.modify_text, "field 'modifyTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNameTev = null;
    target.bankCountTev = null;
    target.modifyTev = null;
  }
}
