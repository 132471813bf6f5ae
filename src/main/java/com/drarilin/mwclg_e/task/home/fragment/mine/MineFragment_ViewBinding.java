/*
 * Binds and releases the views of MineFragment. The constructor looks up every annotated id inside
 * the fragment's inflated layout and assigns it to the matching field, and unbind clears those
 * fields again. The fragment uses these fields in its listeners and profile display, so unbind
 * must come only after they are no longer used.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that are already
   * released.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from source or
    // the view has another type, so the layout and the field types must match.
    target.doSet = Utils.findRequiredViewAsType(source, R.id.set_ll, "field 'doSet'", LinearLayout.class);
    target.modifyRl = Utils.findRequiredViewAsType(source, R.id.modify_rl, "field 'modifyRl'", RelativeLayout.class);
    target.feedBackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedBackLl'", LinearLayout.class);
    target.supportStaffView = Utils.findRequiredViewAsType(source, R.id.support_staff_ll, "field 'supportStaffView'", LinearLayout.class);
    target.vehicleView = Utils.findRequiredViewAsType(source, R.id.vehicle_ll, "field 'vehicleView'", LinearLayout.class);
    target.driverView = Utils.findRequiredViewAsType(source, R.id.driver_ll, "field 'driverView'", LinearLayout.class);
    target.escortView = Utils.findRequiredViewAsType(source, R.id.escort_ll, "field 'escortView'", LinearLayout.class);
    target.pathView = Utils.findRequiredViewAsType(source, R.id.path_ll, "field 'pathView'", LinearLayout.class);
    target.bankView = Utils.findRequiredViewAsType(source, R.id.bank_ll, "field 'bankView'", LinearLayout.class);
    target.faqView = Utils.findRequiredViewAsType(source, R.id.frequently_asked_question_ll, "field 'faqView'", LinearLayout.class);
    target.userNameTev = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameTev'", TextView.class);
    target.userSexTev = Utils.findRequiredViewAsType(source, R.id.user_sex_text, "field 'userSexTev'", TextView.class);
    target.userPhoneTev = Utils.findRequiredViewAsType(source, R.id.user_phone_text, "field 'userPhoneTev'", TextView.class);
    target.userCompanyTev = Utils.findRequiredViewAsType(source, R.id.user_company_text, "field 'userCompanyTev'", TextView.class);
    target.gotoSignInView = Utils.findRequiredViewAsType(source, R.id.goto_signin_ll, "field 'gotoSignInView'", LinearLayout.class);
    // The divider lines are bound as plain View, so any view type works for these two ids.
    target.driverLine = Utils.findRequiredView(source, R.id.driver_line, "field 'driverLine'");
    target.escortLine = Utils.findRequiredView(source, R.id.escort_line, "field 'escortLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound by the constructor so the fragment holds no views after unbind; a
    // field added to the constructor needs a matching line here.
    target.doSet = null;
    target.modifyRl = null;
    target.feedBackLl = null;
    target.supportStaffView = null;
    target.vehicleView = null;
    target.driverView = null;
    target.escortView = null;
    target.pathView = null;
    target.bankView = null;
    target.faqView = null;
    target.userNameTev = null;
    target.userSexTev = null;
    target.userPhoneTev = null;
    target.userCompanyTev = null;
    target.gotoSignInView = null;
    target.driverLine = null;
    target.escortLine = null;
  }
}
