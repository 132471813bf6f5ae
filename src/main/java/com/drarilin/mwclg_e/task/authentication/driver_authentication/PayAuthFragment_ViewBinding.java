/*
 * Binds the four views PayAuthFragment uses from its view tree and clears them on unbind. Each
 * lookup is required, so a layout missing one of the ids, or holding a different widget type,
 * fails at bind time with the field named in the message.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class PayAuthFragment_ViewBinding implements Unbinder {
  private PayAuthFragment target;

  @UiThread
  public PayAuthFragment_ViewBinding(PayAuthFragment target, View source) {
    this.target = target;

    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
    // The id input_occupational_number is bound to bankCountTev, the account field the bank-name
    // lookup watches.
    target.bankCountTev = Utils.findRequiredViewAsType(source, R.id.input_occupational_number, "field 'bankCountTev'", EditText.class);
    target.checkBankTev = Utils.findRequiredViewAsType(source, R.id.check_bank_text, "field 'checkBankTev'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAuthFragment target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled so the fragment keeps no views after unbind.
    target.commitTev = null;
    target.backTev = null;
    target.bankCountTev = null;
    target.checkBankTev = null;
  }
}
