/*
 * Binds the calendar screen's views into fields of CalendarActivity and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root and delegates
 * to the two-argument constructor, which fills twenty fields. unbind nulls those same fields and
 * can succeed only once per binding, because it drops the stored target first.
 */
package com.drarilin.mwclg_e.task.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.view.TitleView;
import com.drarilin.mwclg_e.view.calendarView.CalendarView;

public class CalendarActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value afterwards marks the binding as cleared.
   */
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // The lookups search the decor view, so the activity's content must already be in its window
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent under source or the view is
    // not of the given class, and the quoted field name appears in that message. The first failing
    // lookup stops binding, so later fields stay unset.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TitleView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.nowMonthTev = Utils.findRequiredViewAsType(source, R.id.now_month_text, "field 'nowMonthTev'", TextView.class);
    target.signInTev = Utils.findRequiredViewAsType(source, R.id.sign_in_text, "field 'signInTev'", TextView.class);
    target.maskSignInTev = Utils.findRequiredViewAsType(source, R.id.mask_sign_in_text, "field 'maskSignInTev'", TextView.class);
    target.calendarRecordTev = Utils.findRequiredViewAsType(source, R.id.calendar_record_text, "field 'calendarRecordTev'", TextView.class);
    target.scoreTev = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreTev'", TextView.class);
    target.descriptionTev = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionTev'", TextView.class);
    target.firstWeekTev = Utils.findRequiredViewAsType(source, R.id.first_week_text, "field 'firstWeekTev'", TextView.class);
    target.secondWeekTev = Utils.findRequiredViewAsType(source, R.id.second_week_text, "field 'secondWeekTev'", TextView.class);
    target.thirdWeekTev = Utils.findRequiredViewAsType(source, R.id.third_week_text, "field 'thirdWeekTev'", TextView.class);
    target.fourthWeekTev = Utils.findRequiredViewAsType(source, R.id.fourth_week_text, "field 'fourthWeekTev'", TextView.class);
    target.firstMaskTev = Utils.findRequiredViewAsType(source, R.id.first_mask_text, "field 'firstMaskTev'", TextView.class);
    target.secondMaskTev = Utils.findRequiredViewAsType(source, R.id.second_mask_text, "field 'secondMaskTev'", TextView.class);
    target.thirdMaskTev = Utils.findRequiredViewAsType(source, R.id.third_mask_text, "field 'thirdMaskTev'", TextView.class);
    target.fourthMaskTev = Utils.findRequiredViewAsType(source, R.id.fourth_mask_text, "field 'fourthMaskTev'", TextView.class);
    target.firstTipImg = Utils.findRequiredViewAsType(source, R.id.first_tip_image, "field 'firstTipImg'", ImageView.class);
    target.secondTipImg = Utils.findRequiredViewAsType(source, R.id.second_tip_image, "field 'secondTipImg'", ImageView.class);
    target.thirdTipImg = Utils.findRequiredViewAsType(source, R.id.third_tip_image, "field 'thirdTipImg'", ImageView.class);
    target.fourthTipImg = Utils.findRequiredViewAsType(source, R.id.fourth_tip_image, "field 'fourthTipImg'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second call fails here instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set in the constructor keeps the activity from holding views after
    // unbinding. A field added to the constructor needs a matching line here.
    target.mTitle = null;
    target.calendarView = null;
    target.nowMonthTev = null;
    target.signInTev = null;
    target.maskSignInTev = null;
    target.calendarRecordTev = null;
    target.scoreTev = null;
    target.descriptionTev = null;
    target.firstWeekTev = null;
    target.secondWeekTev = null;
    target.thirdWeekTev = null;
    target.fourthWeekTev = null;
    target.firstMaskTev = null;
    target.secondMaskTev = null;
    target.thirdMaskTev = null;
    target.fourthMaskTev = null;
    target.firstTipImg = null;
    target.secondTipImg = null;
    target.thirdTipImg = null;
    target.fourthTipImg = null;
  }
}
