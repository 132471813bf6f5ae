/*
 * Binds the activity's view fields by id and later releases them. The constructor looks up each
 * view under a root view, which defaults to the window's decor view, checks its type and assigns
 * it to the matching field. unbind clears every one of those fields and the stored target, and may
 * run only once.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class DataSelfInfoActivity_ViewBinding implements Unbinder {
  private DataSelfInfoActivity target;

  @UiThread
  public DataSelfInfoActivity_ViewBinding(DataSelfInfoActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataSelfInfoActivity_ViewBinding(DataSelfInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portrait_img, "field 'portraitImg'", ImageView.class);
    target.portractDeleteImg = Utils.findRequiredViewAsType(source, R.id.portrait_delete_img, "field 'portractDeleteImg'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneEdit'", EditText.class);
    target.nowAddressEdit = Utils.findRequiredViewAsType(source, R.id.now_address_text, "field 'nowAddressEdit'", EditText.class);
    target.companyTev = Utils.findRequiredViewAsType(source, R.id.company_text, "field 'companyTev'", TextView.class);
    target.gradeTev = Utils.findRequiredViewAsType(source, R.id.grade_text, "field 'gradeTev'", TextView.class);
    target.emergencyNameTev = Utils.findRequiredViewAsType(source, R.id.emergency_name_text, "field 'emergencyNameTev'", EditText.class);
    target.emergencyPhoneTev = Utils.findRequiredViewAsType(source, R.id.emergency_phone_text, "field 'emergencyPhoneTev'", EditText.class);
    target.emergencyAddressTev = Utils.findRequiredViewAsType(source, R.id.emergency_address_text, "field 'emergencyAddressTev'", EditText.class);
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
    target.selfStatusTev = Utils.findRequiredViewAsType(source, R.id.self_status_text, "field 'selfStatusTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataSelfInfoActivity target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.portraitImg = null;
    target.portractDeleteImg = null;
    target.phoneEdit = null;
    target.nowAddressEdit = null;
    target.companyTev = null;
    target.gradeTev = null;
    target.emergencyNameTev = null;
    target.emergencyPhoneTev = null;
    target.emergencyAddressTev = null;
    target.commitTev = null;
    target.backTev = null;
    target.selfStatusTev = null;
  }
}
