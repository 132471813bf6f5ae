/*
 * Connects DataOccupationalActivity's view fields to their layout views: the constructor looks up
 * each id under the given root, the activity's decor view by default, and the lookup fails with
 * the quoted field name if a view is missing or has another type. unbind nulls those fields and
 * can run only once.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class DataOccupationalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DataOccupationalActivity target;

  @UiThread
  public DataOccupationalActivity_ViewBinding(DataOccupationalActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataOccupationalActivity_ViewBinding(DataOccupationalActivity target, View source) {
    this.target = target;

    target.occuStatusTev = Utils.findRequiredViewAsType(source, R.id.occupation_status_text, "field 'occuStatusTev'", TextView.class);
    target.occuReasonImg = Utils.findRequiredViewAsType(source, R.id.occupation_reason_img, "field 'occuReasonImg'", ImageView.class);
    target.occupationalDeleteImg = Utils.findRequiredViewAsType(source, R.id.occupational_delete_img, "field 'occupationalDeleteImg'", ImageView.class);
    target.endDateTev = Utils.findRequiredViewAsType(source, R.id.end_date_text, "field 'endDateTev'", TextView.class);
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
    target.backTev = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backTev'", TextView.class);
    target.occuImg = Utils.findRequiredViewAsType(source, R.id.occupational_img, "field 'occuImg'", ImageView.class);
    target.occuTypeRg = Utils.findRequiredViewAsType(source, R.id.occupation_type_radiogroup, "field 'occuTypeRg'", RadioGroup.class);
    target.commonRb = Utils.findRequiredViewAsType(source, R.id.common_rb, "field 'commonRb'", RadioButton.class);
    target.dgRb = Utils.findRequiredViewAsType(source, R.id.dg_rb, "field 'dgRb'", RadioButton.class);
    target.isOfferRg = Utils.findRequiredViewAsType(source, R.id.isoffer_rg, "field 'isOfferRg'", RadioGroup.class);
    target.offerRb = Utils.findRequiredViewAsType(source, R.id.offer_rb, "field 'offerRb'", RadioButton.class);
    target.dontOfferRb = Utils.findRequiredViewAsType(source, R.id.dont_offer_rb, "field 'dontOfferRb'", RadioButton.class);
    target.aboutOccuView = Utils.findRequiredViewAsType(source, R.id.about_occupation_view, "field 'aboutOccuView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataOccupationalActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the activity stop holding its views after unbind.
    target.occuStatusTev = null;
    target.occuReasonImg = null;
    target.occupationalDeleteImg = null;
    target.endDateTev = null;
    target.commitTev = null;
    target.backTev = null;
    target.occuImg = null;
    target.occuTypeRg = null;
    target.commonRb = null;
    target.dgRb = null;
    target.isOfferRg = null;
    target.offerRb = null;
    target.dontOfferRb = null;
    target.aboutOccuView = null;
  }
}
