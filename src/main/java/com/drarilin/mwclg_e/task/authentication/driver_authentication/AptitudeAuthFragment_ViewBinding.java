/*
 * Connects the fragment's view fields to views in the inflated layout and later releases them. The
 * constructor looks up every bound id in the source view, casts it to the field's type and assigns
 * it. unbind clears every field and the stored target. Each instance binds once, and a second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class AptitudeAuthFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AptitudeAuthFragment target;

  @UiThread
  public AptitudeAuthFragment_ViewBinding(AptitudeAuthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted string names the field in that error.
    target.nextStepTev = Utils.findRequiredViewAsType(source, R.id.logout_account_text, "field 'nextStepTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
    target.drivingImg = Utils.findRequiredViewAsType(source, R.id.driving_img, "field 'drivingImg'", ImageView.class);
    target.drivingDeleteImg = Utils.findRequiredViewAsType(source, R.id.driving_delete_img, "field 'drivingDeleteImg'", ImageView.class);
    target.inputVehicleType = Utils.findRequiredViewAsType(source, R.id.input_vehicle_type, "field 'inputVehicleType'", EditText.class);
    target.inputFileNumber = Utils.findRequiredViewAsType(source, R.id.input_file_number, "field 'inputFileNumber'", EditText.class);
    target.cycleScoreEdit = Utils.findRequiredViewAsType(source, R.id.cycle_score_edit, "field 'cycleScoreEdit'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.auditedBtn = Utils.findRequiredViewAsType(source, R.id.audited_radiobutton, "field 'auditedBtn'", RadioButton.class);
    target.auditBtn = Utils.findRequiredViewAsType(source, R.id.audit_radiobutton, "field 'auditBtn'", RadioButton.class);
    target.startDateTev = Utils.findRequiredViewAsType(source, R.id.start_date_text, "field 'startDateTev'", TextView.class);
    target.endDateTev = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDateTev'", TextView.class);
    target.dangerousImg = Utils.findRequiredViewAsType(source, R.id.dangerous_img, "field 'dangerousImg'", ImageView.class);
    target.dangerousDeleteImg = Utils.findRequiredViewAsType(source, R.id.dangerous_delete_img, "field 'dangerousDeleteImg'", ImageView.class);
    target.occupationalEndDate = Utils.findRequiredViewAsType(source, R.id.occupational_end_date_text, "field 'occupationalEndDate'", TextView.class);
    target.aptitudeRadioGroup = Utils.findRequiredViewAsType(source, R.id.aptitude_radiogroup, "field 'aptitudeRadioGroup'", RadioGroup.class);
    target.ordinaryRb = Utils.findRequiredViewAsType(source, R.id.ordinary_rb, "field 'ordinaryRb'", RadioButton.class);
    target.dangerousRb = Utils.findRequiredViewAsType(source, R.id.dangerous_rb, "field 'dangerousRb'", RadioButton.class);
    target.aboutOccupationView = Utils.findRequiredViewAsType(source, R.id.about_occupation_view, "field 'aboutOccupationView'", LinearLayout.class);
    target.isOfferRg = Utils.findRequiredViewAsType(source, R.id.isoffer_rg, "field 'isOfferRg'", RadioGroup.class);
    target.offerRb = Utils.findRequiredViewAsType(source, R.id.offer_rb, "field 'offerRb'", RadioButton.class);
    target.dontOfferRb = Utils.findRequiredViewAsType(source, R.id.dont_offer_rb, "field 'dontOfferRb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is nulled before the views are cleared, so a repeated
    // call fails at the check instead of clearing twice.
    AptitudeAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout that is no
    // longer in use; any access afterwards finds null.
    target.nextStepTev = null;
    target.backTev = null;
    target.drivingImg = null;
    target.drivingDeleteImg = null;
    target.inputVehicleType = null;
    target.inputFileNumber = null;
    target.cycleScoreEdit = null;
    target.radioGroup = null;
    target.auditedBtn = null;
    target.auditBtn = null;
    target.startDateTev = null;
    target.endDateTev = null;
    target.dangerousImg = null;
    target.dangerousDeleteImg = null;
    target.occupationalEndDate = null;
    target.aptitudeRadioGroup = null;
    target.ordinaryRb = null;
    target.dangerousRb = null;
    target.aboutOccupationView = null;
    target.isOfferRg = null;
    target.offerRb = null;
    target.dontOfferRb = null;
  }
}
