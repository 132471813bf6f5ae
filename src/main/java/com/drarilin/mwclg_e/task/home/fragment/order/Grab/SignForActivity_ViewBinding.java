/*
 * Connects each @BindView field of SignForActivity to the view with its id under a root view, and
 * nulls those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. The two-argument constructor does the lookups. Any field added to or
 * removed from the activity's bindings must change in both the constructor and unbind.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.TitleView;

public class SignForActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private SignForActivity target; 

  @UiThread
  public SignForActivity_ViewBinding(SignForActivity target) { 
    // Searches under the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  } 

  @UiThread
  public SignForActivity_ViewBinding(SignForActivity target, View source) { 
    // Kept so unbind can later reach the same activity and clear its fields.
    this.target = target; 

    // Each lookup throws if the id is absent under source or the view is of another class. The
    // quoted text names the field in that error, so the layout and these ids must stay in step.
    target.authCodeEdt = Utils.findRequiredViewAsType(source, R.id.auth_code_edit, "field 'authCodeEdt'", EditText.class); 
    target.distCodeTev = Utils.findRequiredViewAsType(source, R.id.distcode_text, "field 'distCodeTev'", TextView.class); 
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class); 
    target.receiverTev = Utils.findRequiredViewAsType(source, R.id.receiver_text, "field 'receiverTev'", TextView.class); 
    target.receiverPhoneTev = Utils.findRequiredViewAsType(source, R.id.receiver_phone_text, "field 'receiverPhoneTev'", TextView.class); 
    target.receiverDateTev = Utils.findRequiredViewAsType(source, R.id.receiver_date_text, "field 'receiverDateTev'", TextView.class); 
    target.receiverAddressTev = Utils.findRequiredViewAsType(source, R.id.receiver_address_text, "field 'receiverAddressTev'", TextView.class); 
    target.receiptRemarskTev = Utils.findRequiredViewAsType(source, R.id.receipt_remarsk_text, "field 'receiptRemarskTev'", TextView.class); 
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class); 
    target.resendTev = Utils.findRequiredViewAsType(source, R.id.resend_text, "field 'resendTev'", TextView.class); 
    target.pickNameTev = Utils.findRequiredViewAsType(source, R.id.pick_name_text, "field 'pickNameTev'", TextView.class); 
    target.pickPhoneTev = Utils.findRequiredViewAsType(source, R.id.pick_phone_text, "field 'pickPhoneTev'", TextView.class); 
    target.pickDataTev = Utils.findRequiredViewAsType(source, R.id.pick_date_text, "field 'pickDataTev'", TextView.class); 
    target.pickAddressTev = Utils.findRequiredViewAsType(source, R.id.pick_address_text, "field 'pickAddressTev'", TextView.class); 
    target.pickRemarkTev = Utils.findRequiredViewAsType(source, R.id.pick_remark_text, "field 'pickRemarkTev'", TextView.class); 
    target.receiverView = Utils.findRequiredViewAsType(source, R.id.receiver_ll, "field 'receiverView'", LinearLayout.class); 
    target.consignorView = Utils.findRequiredViewAsType(source, R.id.consignor_ll, "field 'consignorView'", LinearLayout.class); 
    target.tipTev = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipTev'", TextView.class); 
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TitleView.class); 
    target.resendTipTev = Utils.findRequiredViewAsType(source, R.id.resend_tip_text, "field 'resendTipTev'", TextView.class); 
    target.normalFlowView = Utils.findRequiredViewAsType(source, R.id.normal_flow_ll, "field 'normalFlowView'", LinearLayout.class); 
    target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirm_ll, "field 'confirmView'", LinearLayout.class); 
    target.exceptionView = Utils.findRequiredViewAsType(source, R.id.exception_ll, "field 'exceptionView'", LinearLayout.class); 
    target.confirmOkTev = Utils.findRequiredViewAsType(source, R.id.confirm_ok_text, "field 'confirmOkTev'", TextView.class); 
    target.confirmNoTev = Utils.findRequiredViewAsType(source, R.id.confirm_no_text, "field 'confirmNoTev'", TextView.class); 
    target.questionTev = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionTev'", TextView.class); 
    target.questionSolveTev = Utils.findRequiredViewAsType(source, R.id.question_solve_text, "field 'questionSolveTev'", TextView.class); 
    target.notSolveTev = Utils.findRequiredViewAsType(source, R.id.not_solve_text, "field 'notSolveTev'", TextView.class); 
    target.staffTev = Utils.findRequiredViewAsType(source, R.id.staff_text, "field 'staffTev'", TextView.class); 
  } 

  @Override
  @CallSuper
  public void unbind() { 
    SignForActivity target = this.target; 
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null; 

    // Nulls the same fields, in the same order, that the constructor filled.
    target.authCodeEdt = null;
    target.distCodeTev = null;
    target.recyclerView = null;
    target.receiverTev = null;
    target.receiverPhoneTev = null;
    target.receiverDateTev = null;
    target.receiverAddressTev = null;
    target.receiptRemarskTev = null;
    target.commitTev = null;
    target.resendTev = null;
    target.pickNameTev = null;
    target.pickPhoneTev = null;
    target.pickDataTev = null;
    target.pickAddressTev = null;
    target.pickRemarkTev = null;
    target.receiverView = null;
    target.consignorView = null;
    target.tipTev = null;
    target.mTitle = null;
    target.resendTipTev = null;
    target.normalFlowView = null;
    target.confirmView = null;
    target.exceptionView = null;
    target.confirmOkTev = null;
    target.confirmNoTev = null;
    target.questionTev = null;
    target.questionSolveTev = null;
    target.notSolveTev = null;
    target.staffTev = null;
  } 
}
