/*
 * Assigns the activity's view fields from the views with matching ids, and clears them again on
 * unbind. The two-argument constructor looks up each id under source with ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or of another class. The one-argument
 * form uses the window's decor view as the search root. unbind nulls every field and the target,
 * so a second call fails.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class DataCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private DataCompanyActivity target;

  @UiThread
  public DataCompanyActivity_ViewBinding(DataCompanyActivity target) {
    // The decor view spans the whole window, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataCompanyActivity_ViewBinding(DataCompanyActivity target, View source) {
    this.target = target;

    // Each id must exist with a matching class; for example, company_name_edit must be an
    // EditText, or the exception names "field 'companyNameTev'".
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
    target.companyTypeTev = Utils.findRequiredViewAsType(source, R.id.company_type_text, "field 'companyTypeTev'", TextView.class);
    target.companyNameTev = Utils.findRequiredViewAsType(source, R.id.company_name_edit, "field 'companyNameTev'", EditText.class);
    target.bankCountEdit = Utils.findRequiredViewAsType(source, R.id.bank_count_edit, "field 'bankCountEdit'", EditText.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bankNameEdit'", EditText.class);
    target.companyStatusTev = Utils.findRequiredViewAsType(source, R.id.company_status_text, "field 'companyStatusTev'", TextView.class);
    target.companyReasonImg = Utils.findRequiredViewAsType(source, R.id.company_reason_img, "field 'companyReasonImg'", ImageView.class);
    target.importantBankNameImg = Utils.findRequiredViewAsType(source, R.id.important_bank_name_img, "field 'importantBankNameImg'", ImageView.class);
    target.importantBankAccountImg = Utils.findRequiredViewAsType(source, R.id.important_bank_account_img, "field 'importantBankAccountImg'", ImageView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.company_name_ll, "field 'companyNameView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCompanyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be touched.
    target.commitTev = null;
    target.backTev = null;
    target.companyTypeTev = null;
    target.companyNameTev = null;
    target.bankCountEdit = null;
    target.bankNameEdit = null;
    target.companyStatusTev = null;
    target.companyReasonImg = null;
    target.importantBankNameImg = null;
    target.importantBankAccountImg = null;
    target.companyNameView = null;
  }
}
