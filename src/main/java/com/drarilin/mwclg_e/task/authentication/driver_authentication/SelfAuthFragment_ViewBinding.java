/*
 * Wires the view fields of a SelfAuthFragment to views found under a given root view, and later
 * clears them. The constructor looks up every field by its layout id through Butter Knife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. The
 * quoted field description is put into that exception's message. The constructor must run first,
 * and unbind may follow once. unbind then nulls the same fields so the fragment stops referencing
 * the views.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

/**
 * Implements Unbinder so the fragment can keep this object and release its view references through
 * unbind.
 */
public class SelfAuthFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here marks the bindings as already cleared.
   */
  private SelfAuthFragment target;

  @UiThread
  public SelfAuthFragment_ViewBinding(SelfAuthFragment target, View source) {
    this.target = target;

    // Each lookup names its field so that a missing or wrongly typed view in the layout fails
    // here, naming the field, and not later as a null or cast error.
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portrait_img, "field 'portraitImg'", ImageView.class);
    target.portraitDeleteImg = Utils.findRequiredViewAsType(source, R.id.portrait_delete_img, "field 'portraitDeleteImg'", ImageView.class);
    target.identityZImg = Utils.findRequiredViewAsType(source, R.id.identity_z_img, "field 'identityZImg'", ImageView.class);
    target.identityZdeleteImg = Utils.findRequiredViewAsType(source, R.id.identity_z_delete_img, "field 'identityZdeleteImg'", ImageView.class);
    target.identityFImg = Utils.findRequiredViewAsType(source, R.id.identity_f_img, "field 'identityFImg'", ImageView.class);
    target.identityFdeleteImg = Utils.findRequiredViewAsType(source, R.id.identity_f_delete_img, "field 'identityFdeleteImg'", ImageView.class);
    target.sexRadiogroup = Utils.findRequiredViewAsType(source, R.id.sex_radiogroup, "field 'sexRadiogroup'", RadioGroup.class);
    target.sexMen = Utils.findRequiredViewAsType(source, R.id.sex_men, "field 'sexMen'", RadioButton.class);
    target.sexWomen = Utils.findRequiredViewAsType(source, R.id.sex_women, "field 'sexWomen'", RadioButton.class);
    // The class passed in each call must match the declared type of the fragment field; the same
    // widget kind can be bound as EditText or TextView depending on the field.
    target.inputNameTev = Utils.findRequiredViewAsType(source, R.id.input_name_text, "field 'inputNameTev'", EditText.class);
    target.inputCardTev = Utils.findRequiredViewAsType(source, R.id.input_card_number, "field 'inputCardTev'", EditText.class);
    target.startDateTev = Utils.findRequiredViewAsType(source, R.id.start_date_text, "field 'startDateTev'", TextView.class);
    target.endDateTev = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDateTev'", TextView.class);
    target.birthTev = Utils.findRequiredViewAsType(source, R.id.birth_text, "field 'birthTev'", TextView.class);
    target.nationalTev = Utils.findRequiredViewAsType(source, R.id.national_text, "field 'nationalTev'", EditText.class);
    target.inputPhoneTev = Utils.findRequiredViewAsType(source, R.id.input_phone_text, "field 'inputPhoneTev'", TextView.class);
    target.nowAddressTev = Utils.findRequiredViewAsType(source, R.id.now_address_text, "field 'nowAddressTev'", TextView.class);
    target.addressTev = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressTev'", EditText.class);
    target.linkmanNameTev = Utils.findRequiredViewAsType(source, R.id.linkman_name_text, "field 'linkmanNameTev'", EditText.class);
    target.linkmanPhoneTev = Utils.findRequiredViewAsType(source, R.id.linkman_phone_text, "field 'linkmanPhoneTev'", EditText.class);
    target.linkmanAddressEdit = Utils.findRequiredViewAsType(source, R.id.linkman_address_edit, "field 'linkmanAddressEdit'", EditText.class);
    target.passTev = Utils.findRequiredViewAsType(source, R.id.pass_text, "field 'passTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so that the field can be cleared before the views are.
    SelfAuthFragment target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field is null, so the fragment must not touch these views once
    // unbind has run.
    target.commitTev = null;
    target.portraitImg = null;
    target.portraitDeleteImg = null;
    target.identityZImg = null;
    target.identityZdeleteImg = null;
    target.identityFImg = null;
    target.identityFdeleteImg = null;
    target.sexRadiogroup = null;
    target.sexMen = null;
    target.sexWomen = null;
    target.inputNameTev = null;
    target.inputCardTev = null;
    target.startDateTev = null;
    target.endDateTev = null;
    target.birthTev = null;
    target.nationalTev = null;
    target.inputPhoneTev = null;
    target.nowAddressTev = null;
    target.addressTev = null;
    target.linkmanNameTev = null;
    target.linkmanPhoneTev = null;
    target.linkmanAddressEdit = null;
    target.passTev = null;
  }
}
