/*
 * Connects PreviewContractActivity's pdfView field to the view with id pdfview, by default
 * searching the activity window's decor view, and clears it on unbind.
 */
package com.drarilin.mwclg_e.task.compact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.drarilin.mwclg_e.R;

public class PreviewContractActivity_ViewBinding implements Unbinder {
  private PreviewContractActivity target;

  @UiThread
  public PreviewContractActivity_ViewBinding(PreviewContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewContractActivity_ViewBinding(PreviewContractActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewContractActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
