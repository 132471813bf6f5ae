/*
 * Binds the views of the data-management summary screen to fields of DataManageActivity, and
 * releases them. The views come in groups: personal details, ID card, driving, occupation, company
 * with bank, and a contract preview, and most groups have a status text and a reason image. The
 * one-argument constructor searches the activity's decor view; the two-argument form accepts any
 * root view, which must contain every id listed. unbind() may run only once, and it nulls the same
 * forty-nine fields that the constructor set.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class DataManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(), which checks it to catch a repeated
   * call.
   */
  private DataManageActivity target;

  @UiThread
  public DataManageActivity_ViewBinding(DataManageActivity target) {
    // Searching the decor view covers the whole activity layout, so setContentView must already
    // have run, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataManageActivity_ViewBinding(DataManageActivity target, View source) {
    // If a lookup below throws, the constructor ends part-way through, and the fields assigned
    // before that point stay set on the activity.
    this.target = target;

    // These four goto texts, plus gotoCompanyTev and gotoContractTev further down, are only bound
    // here and get no listener, so the activity has to attach any click handling itself.
    target.gotoSelfInfoTev = Utils.findRequiredViewAsType(source, R.id.goto_selfinfo_text, "field 'gotoSelfInfoTev'", TextView.class);
    target.gotoIdCardTev = Utils.findRequiredViewAsType(source, R.id.goto_idcard_text, "field 'gotoIdCardTev'", TextView.class);
    target.gotoDrivingTev = Utils.findRequiredViewAsType(source, R.id.goto_driving_text, "field 'gotoDrivingTev'", TextView.class);
    target.gotoOccupationTev = Utils.findRequiredViewAsType(source, R.id.goto_occupation_text, "field 'gotoOccupationTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
    // Personal group: the status text, portrait, phone, current address, company and grade, then
    // the emergency contact's name, phone and address.
    target.selfStatusTev = Utils.findRequiredViewAsType(source, R.id.self_status_text, "field 'selfStatusTev'", TextView.class);
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portrait_img, "field 'portraitImg'", ImageView.class);
    target.phoneTev = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneTev'", TextView.class);
    target.nowAddressTev = Utils.findRequiredViewAsType(source, R.id.now_address_text, "field 'nowAddressTev'", TextView.class);
    target.companyTev = Utils.findRequiredViewAsType(source, R.id.company_text, "field 'companyTev'", TextView.class);
    target.gradeTev = Utils.findRequiredViewAsType(source, R.id.grade_text, "field 'gradeTev'", TextView.class);
    target.emergencyNameTev = Utils.findRequiredViewAsType(source, R.id.emergency_name_text, "field 'emergencyNameTev'", TextView.class);
    target.emergencyPhoneTev = Utils.findRequiredViewAsType(source, R.id.emergency_phone_text, "field 'emergencyPhoneTev'", TextView.class);
    target.emergencyAddressTev = Utils.findRequiredViewAsType(source, R.id.emergency_address_text, "field 'emergencyAddressTev'", TextView.class);
    // The ID-card group reuses ids that DataIDCardActivity_ViewBinding also binds, such as
    // idcard_status_text, idcard_z_img, id_name_text, national_text and address_text. This works
    // because each binding searches only its own root view, but each layout must give such a view
    // the type its own binding expects.
    target.idcardStatusTev = Utils.findRequiredViewAsType(source, R.id.idcard_status_text, "field 'idcardStatusTev'", TextView.class);
    target.idcardZImg = Utils.findRequiredViewAsType(source, R.id.idcard_z_img, "field 'idcardZImg'", ImageView.class);
    target.idcardFImg = Utils.findRequiredViewAsType(source, R.id.idcard_f_img, "field 'idcardFImg'", ImageView.class);
    target.idcardReasonImg = Utils.findRequiredViewAsType(source, R.id.idcard_reason_img, "field 'idcardReasonImg'", ImageView.class);
    target.idcardNameTev = Utils.findRequiredViewAsType(source, R.id.id_name_text, "field 'idcardNameTev'", TextView.class);
    // Here sex is a plain TextView, whereas the ID-card edit binding uses a RadioGroup with two
    // RadioButtons.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sex'", TextView.class);
    target.idcardNumberTev = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'idcardNumberTev'", TextView.class);
    // national_text and address_text are cast to TextView here, but to EditText in the ID-card
    // edit binding; both casts succeed only if each layout uses the matching widget.
    target.nationalTev = Utils.findRequiredViewAsType(source, R.id.national_text, "field 'nationalTev'", TextView.class);
    target.birthTev = Utils.findRequiredViewAsType(source, R.id.birth_text, "field 'birthTev'", TextView.class);
    target.addressTev = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressTev'", TextView.class);
    target.startIdTev = Utils.findRequiredViewAsType(source, R.id.start_id_text, "field 'startIdTev'", TextView.class);
    target.endIdTev = Utils.findRequiredViewAsType(source, R.id.end_id_text, "field 'endIdTev'", TextView.class);
    // Driving group: status, reason image and photo, then vehicle type, file number, number,
    // examine text, and the start and end texts.
    target.drivStatusTev = Utils.findRequiredViewAsType(source, R.id.driving_status_text, "field 'drivStatusTev'", TextView.class);
    target.drivReasonImg = Utils.findRequiredViewAsType(source, R.id.driving_reason_img, "field 'drivReasonImg'", ImageView.class);
    target.drivImg = Utils.findRequiredViewAsType(source, R.id.driving_img, "field 'drivImg'", ImageView.class);
    target.vehicleTypeTev = Utils.findRequiredViewAsType(source, R.id.vehicle_type_text, "field 'vehicleTypeTev'", TextView.class);
    target.fileNumberTev = Utils.findRequiredViewAsType(source, R.id.file_number_text, "field 'fileNumberTev'", TextView.class);
    target.numberTev = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberTev'", TextView.class);
    target.examineTev = Utils.findRequiredViewAsType(source, R.id.examine_text, "field 'examineTev'", TextView.class);
    target.startDrivTev = Utils.findRequiredViewAsType(source, R.id.start_driving_text, "field 'startDrivTev'", TextView.class);
    target.endDrivTev = Utils.findRequiredViewAsType(source, R.id.end_driving_text, "field 'endDrivTev'", TextView.class);
    // Occupation group: status, reason image, photo, type, and an end text.
    target.occupationStatusTev = Utils.findRequiredViewAsType(source, R.id.occupation_status_text, "field 'occupationStatusTev'", TextView.class);
    target.occupationReasonImg = Utils.findRequiredViewAsType(source, R.id.occupation_reason_img, "field 'occupationReasonImg'", ImageView.class);
    target.occupationalImg = Utils.findRequiredViewAsType(source, R.id.occupational_img, "field 'occupationalImg'", ImageView.class);
    target.occupationTypeTev = Utils.findRequiredViewAsType(source, R.id.occupation_type_text, "field 'occupationTypeTev'", TextView.class);
    target.endOccupationTev = Utils.findRequiredViewAsType(source, R.id.end_occupation_text, "field 'endOccupationTev'", TextView.class);
    // The company fields begin with the type text and reason image before the goto and status
    // texts, and are followed by the bank count and bank name texts.
    target.companyTypeTev = Utils.findRequiredViewAsType(source, R.id.company_type_text, "field 'companyTypeTev'", TextView.class);
    target.companyReasonImg = Utils.findRequiredViewAsType(source, R.id.company_reason_img, "field 'companyReasonImg'", ImageView.class);
    target.gotoCompanyTev = Utils.findRequiredViewAsType(source, R.id.goto_company_text, "field 'gotoCompanyTev'", TextView.class);
    target.companyStatusTev = Utils.findRequiredViewAsType(source, R.id.company_status_text, "field 'companyStatusTev'", TextView.class);
    target.companyNameTev = Utils.findRequiredViewAsType(source, R.id.company_name_text, "field 'companyNameTev'", TextView.class);
    target.bankCountTev = Utils.findRequiredViewAsType(source, R.id.bank_count_text, "field 'bankCountTev'", TextView.class);
    target.bankNameTev = Utils.findRequiredViewAsType(source, R.id.bank_name_text, "field 'bankNameTev'", TextView.class);
    // The only LinearLayout bound here; the layout view with this id must be a LinearLayout or a
    // subclass of it, or the cast fails at bind time.
    target.preContractView = Utils.findRequiredViewAsType(source, R.id.preview_contract_ll, "field 'preContractView'", LinearLayout.class);
    target.gotoContractTev = Utils.findRequiredViewAsType(source, R.id.goto_contract_text, "field 'gotoContractTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataManageActivity target = this.target;
    // Reached on a repeated unbind(), because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor; when a field is added to or removed from one list,
    // do the same in the other, or a view stays referenced after unbinding.
    target.gotoSelfInfoTev = null;
    target.gotoIdCardTev = null;
    target.gotoDrivingTev = null;
    target.gotoOccupationTev = null;
    target.backTev = null;
    target.selfStatusTev = null;
    target.portraitImg = null;
    target.phoneTev = null;
    target.nowAddressTev = null;
    target.companyTev = null;
    target.gradeTev = null;
    target.emergencyNameTev = null;
    target.emergencyPhoneTev = null;
    target.emergencyAddressTev = null;
    target.idcardStatusTev = null;
    target.idcardZImg = null;
    target.idcardFImg = null;
    target.idcardReasonImg = null;
    target.idcardNameTev = null;
    target.sex = null;
    target.idcardNumberTev = null;
    target.nationalTev = null;
    target.birthTev = null;
    target.addressTev = null;
    target.startIdTev = null;
    target.endIdTev = null;
    target.drivStatusTev = null;
    target.drivReasonImg = null;
    target.drivImg = null;
    target.vehicleTypeTev = null;
    target.fileNumberTev = null;
    target.numberTev = null;
    target.examineTev = null;
    target.startDrivTev = null;
    target.endDrivTev = null;
    target.occupationStatusTev = null;
    target.occupationReasonImg = null;
    target.occupationalImg = null;
    target.occupationTypeTev = null;
    target.endOccupationTev = null;
    target.companyTypeTev = null;
    target.companyReasonImg = null;
    target.gotoCompanyTev = null;
    target.companyStatusTev = null;
    target.companyNameTev = null;
    target.bankCountTev = null;
    target.bankNameTev = null;
    target.preContractView = null;
    target.gotoContractTev = null;
  }
}
