/*
 * Connects ModifyContractActivity's six annotated fields to their views by id and clears them
 * again. The constructor taking only the activity searches its window's decor view; unbind nulls
 * every field and may run only once.
 */
package com.drarilin.mwclg_e.task.compact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.drarilin.mwclg_e.R;

public class ModifyContractActivity_ViewBinding implements Unbinder {
  private ModifyContractActivity target;

  @UiThread
  public ModifyContractActivity_ViewBinding(ModifyContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyContractActivity_ViewBinding(ModifyContractActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with the id exists or it has another type, naming
    // the field in the message.
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfViewPager'", PDFView.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'startTimeView'", RelativeLayout.class);
    target.startTimeTev = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTimeTev'", TextView.class);
    target.agreedCb = Utils.findRequiredViewAsType(source, R.id.agreed_cb, "field 'agreedCb'", CheckBox.class);
    target.agreedView = Utils.findRequiredViewAsType(source, R.id.agreed_ll, "field 'agreedView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyContractActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitTev = null;
    target.pdfViewPager = null;
    target.startTimeView = null;
    target.startTimeTev = null;
    target.agreedCb = null;
    target.agreedView = null;
  }
}
