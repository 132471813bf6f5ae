/*
 * Wires the views of the ID-card editing screen into fields of DataIDCardActivity, and clears them
 * again. The one-argument constructor takes the activity window's decor view as the root and hands
 * it to the two-argument constructor. That constructor looks up eighteen views by resource id and
 * casts each one to its field's type. unbind() may be called only once after binding: it drops the
 * link to the activity and nulls the same eighteen fields.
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

public class DataIDCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null after that marks the bindings as cleared.
   */
  private DataIDCardActivity target;

  @UiThread
  public DataIDCardActivity_ViewBinding(DataIDCardActivity target) {
    // The decor view is the window's top view, so each id below is searched across the whole
    // activity layout, and that layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataIDCardActivity_ViewBinding(DataIDCardActivity target, View source) {
    this.target = target;

    // Butterknife throws at bind time if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.idcardReasonImg = Utils.findRequiredViewAsType(source, R.id.idcard_reason_img, "field 'idcardReasonImg'", ImageView.class);
    target.idcardZImg = Utils.findRequiredViewAsType(source, R.id.idcard_z_img, "field 'idcardZImg'", ImageView.class);
    target.idcardZdeleteImg = Utils.findRequiredViewAsType(source, R.id.identity_z_delete_img, "field 'idcardZdeleteImg'", ImageView.class);
    target.idcardFImg = Utils.findRequiredViewAsType(source, R.id.idcard_f_img, "field 'idcardFImg'", ImageView.class);
    target.idcardFdeleteImg = Utils.findRequiredViewAsType(source, R.id.identity_f_delete_img, "field 'idcardFdeleteImg'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.sex_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.sexMan = Utils.findRequiredViewAsType(source, R.id.sex_men, "field 'sexMan'", RadioButton.class);
    target.sexWomen = Utils.findRequiredViewAsType(source, R.id.sex_women, "field 'sexWomen'", RadioButton.class);
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
    target.idcardStatusTev = Utils.findRequiredViewAsType(source, R.id.idcard_status_text, "field 'idcardStatusTev'", TextView.class);
    // Name, ID number, nation and address are bound as EditText, but the three date fields stay
    // TextView, so changing a widget's type in the layout also means changing it here.
    target.idNameTev = Utils.findRequiredViewAsType(source, R.id.id_name_text, "field 'idNameTev'", EditText.class);
    target.idcardCountTev = Utils.findRequiredViewAsType(source, R.id.idcard_count_text, "field 'idcardCountTev'", EditText.class);
    target.nationalTev = Utils.findRequiredViewAsType(source, R.id.national_text, "field 'nationalTev'", EditText.class);
    target.birthDateTev = Utils.findRequiredViewAsType(source, R.id.bieth_date_text, "field 'birthDateTev'", TextView.class);
    target.addressTev = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressTev'", EditText.class);
    target.startDateTev = Utils.findRequiredViewAsType(source, R.id.start_date_text, "field 'startDateTev'", TextView.class);
    target.endDateTev = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDateTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataIDCardActivity target = this.target;
    // A second call to unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds view references; any later use of them
    // throws a NullPointerException.
    target.idcardReasonImg = null;
    target.idcardZImg = null;
    target.idcardZdeleteImg = null;
    target.idcardFImg = null;
    target.idcardFdeleteImg = null;
    target.radioGroup = null;
    target.sexMan = null;
    target.sexWomen = null;
    target.commitTev = null;
    target.backTev = null;
    target.idcardStatusTev = null;
    target.idNameTev = null;
    target.idcardCountTev = null;
    target.nationalTev = null;
    target.birthDateTev = null;
    target.addressTev = null;
    target.startDateTev = null;
    target.endDateTev = null;
  }
}
