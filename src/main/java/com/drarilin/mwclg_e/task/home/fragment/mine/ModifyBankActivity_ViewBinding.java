/*
 * Binds the four views of ModifyBankActivity by id and releases them on unbind. The
 * single-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class ModifyBankActivity_ViewBinding implements Unbinder {
  private ModifyBankActivity target;

  @UiThread
  public ModifyBankActivity_ViewBinding(ModifyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBankActivity_ViewBinding(ModifyBankActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails with an exception naming the field, so both
    // bank fields must be EditText in the layout.
    target.bankCountTev = Utils.findRequiredViewAsType(source, R.id.bank_count_text, "field 'bankCountTev'", EditText.class);
    target.bankNameTev = Utils.findRequiredViewAsType(source, R.id.bank_name_text, "field 'bankNameTev'", EditText.class);
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBankActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCountTev = null;
    target.bankNameTev = null;
    target.commitTev = null;
    target.backTev = null;
  }
}
