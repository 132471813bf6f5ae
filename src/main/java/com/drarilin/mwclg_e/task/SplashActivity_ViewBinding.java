/*
 * Finds the splash screen's timer TextView in the activity's window and stores it in the
 * activity's mTimerTev field. unbind clears that field again, and a second unbind throws.
 */
package com.drarilin.mwclg_e.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mTimerTev = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'mTimerTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The first unbind nulls target, so any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimerTev = null;
  }
}
