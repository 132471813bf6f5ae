/*
 * Binds FinishAuthFragment's commit button from a view tree and clears it again on unbind, for
 * ButterKnife.bind(this, view).
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class FinishAuthFragment_ViewBinding implements Unbinder {
  private FinishAuthFragment target;

  @UiThread
  public FinishAuthFragment_ViewBinding(FinishAuthFragment target, View source) {
    this.target = target;

    // Throws if no view with commit_text exists or it is not a TextView, naming the field in the
    // message.
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishAuthFragment target = this.target;
    // A second unbind throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment keeps no view after unbind.
    target.commitTev = null;
  }
}
