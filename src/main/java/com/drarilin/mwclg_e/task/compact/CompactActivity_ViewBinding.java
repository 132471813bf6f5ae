/*
 * Connects CompactActivity's annotated view fields to the views with matching ids, and unbind
 * later clears them. The one-argument constructor searches the window's decor view, and both
 * constructors are marked for the UI thread.
 */
package com.drarilin.mwclg_e.task.compact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.drarilin.mwclg_e.R;

public class CompactActivity_ViewBinding implements Unbinder {
  private CompactActivity target;

  @UiThread
  public CompactActivity_ViewBinding(CompactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompactActivity_ViewBinding(CompactActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is not found or the view has
    // another type, so a layout missing any of these ids fails right away.
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfViewPager'", PDFView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", LinearLayout.class);
    target.startView = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'startView'", RelativeLayout.class);
    target.startTev = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTev'", TextView.class);
    target.businessEdt = Utils.findRequiredViewAsType(source, R.id.business_edt, "field 'businessEdt'", TextView.class);
    target.nocarView = Utils.findRequiredViewAsType(source, R.id.nocar_ll, "field 'nocarView'", LinearLayout.class);
    target.mContractView = Utils.findRequiredViewAsType(source, R.id.contract_ll, "field 'mContractView'", LinearLayout.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.company_name_ll, "field 'companyNameView'", LinearLayout.class);
    target.companyNameEdit = Utils.findRequiredViewAsType(source, R.id.company_name_text, "field 'companyNameEdit'", EditText.class);
    target.businessTipView = Utils.findRequiredViewAsType(source, R.id.business_tip_ll, "field 'businessTipView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompactActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfViewPager = null;
    target.pdfView = null;
    target.startView = null;
    target.startTev = null;
    target.businessEdt = null;
    target.nocarView = null;
    target.mContractView = null;
    target.companyNameView = null;
    target.companyNameEdit = null;
    target.businessTipView = null;
  }
}
