/*
 * Connects DataDrivingActivity's annotated view fields to the views with matching ids, and clears
 * them again. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which finds the
 * view by id and casts it, failing when the id is missing or the type differs. unbind nulls every
 * field and can run only once per binding.
 */
package com.drarilin.mwclg_e.task.data_management;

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

public class DataDrivingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private DataDrivingActivity target;

  @UiThread
  public DataDrivingActivity_ViewBinding(DataDrivingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataDrivingActivity_ViewBinding(DataDrivingActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error thrown when the view is missing or of
    // the wrong type.
    target.driverStatusTev = Utils.findRequiredViewAsType(source, R.id.driver_status_text, "field 'driverStatusTev'", TextView.class);
    target.driverReasonImg = Utils.findRequiredViewAsType(source, R.id.driver_reason_img, "field 'driverReasonImg'", ImageView.class);
    target.drivingImg = Utils.findRequiredViewAsType(source, R.id.driving_img, "field 'drivingImg'", ImageView.class);
    target.drivingDeleteImg = Utils.findRequiredViewAsType(source, R.id.driving_delete_img, "field 'drivingDeleteImg'", ImageView.class);
    target.drivingTypeEdit = Utils.findRequiredViewAsType(source, R.id.driving_type_edit, "field 'drivingTypeEdit'", EditText.class);
    target.fileNumberEdit = Utils.findRequiredViewAsType(source, R.id.file_number_edit, "field 'fileNumberEdit'", EditText.class);
    target.cyclerScoreEdit = Utils.findRequiredViewAsType(source, R.id.cycle_score_edit, "field 'cyclerScoreEdit'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.auditedBtn = Utils.findRequiredViewAsType(source, R.id.audited_radiobutton, "field 'auditedBtn'", RadioButton.class);
    target.auditBtn = Utils.findRequiredViewAsType(source, R.id.audit_radiobutton, "field 'auditBtn'", RadioButton.class);
    target.startDateTev = Utils.findRequiredViewAsType(source, R.id.start_date_text, "field 'startDateTev'", TextView.class);
    target.endDateTev = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDateTev'", TextView.class);
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDrivingActivity target = this.target;
    // A repeated unbind fails here instead of silently clearing fields of an activity no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released along with the activity's window.
    target.driverStatusTev = null;
    target.driverReasonImg = null;
    target.drivingImg = null;
    target.drivingDeleteImg = null;
    target.drivingTypeEdit = null;
    target.fileNumberEdit = null;
    target.cyclerScoreEdit = null;
    target.radioGroup = null;
    target.auditedBtn = null;
    target.auditBtn = null;
    target.startDateTev = null;
    target.endDateTev = null;
    target.commitTev = null;
    target.backTev = null;
  }
}
