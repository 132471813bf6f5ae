/*
 * Binds LoginActivity's annotated view fields to views looked up by ID under the activity's decor
 * view or a given root, and clears them again on unbind. Each lookup is required, so a missing or
 * wrongly typed view fails at bind time rather than leaving a null field.
 */
package com.drarilin.mwclg_e.task.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.util.ClearEditText;
import com.drarilin.mwclg_e.view.TitleView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The description string only appears in the error raised when the view is missing or has
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TitleView.class);
    target.appVersionTev = Utils.findRequiredViewAsType(source, R.id.app_version_text, "field 'appVersionTev'", TextView.class);
    target.authCodeEdt = Utils.findRequiredViewAsType(source, R.id.auth_code_edit, "field 'authCodeEdt'", ClearEditText.class);
    target.authCodeLine = Utils.findRequiredView(source, R.id.auth_code_line, "field 'authCodeLine'");
    target.phoneCodeEdt = Utils.findRequiredViewAsType(source, R.id.phone_code_edit, "field 'phoneCodeEdt'", ClearEditText.class);
    target.phoneCodeLine = Utils.findRequiredView(source, R.id.phone_code_line, "field 'phoneCodeLine'");
    target.sendAuthTev = Utils.findRequiredViewAsType(source, R.id.send_auth_text, "field 'sendAuthTev'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
    target.gotoRegistTev = Utils.findRequiredViewAsType(source, R.id.goto_regist_text, "field 'gotoRegistTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target reference is cleared
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views after unbinding.
    target.mTitle = null;
    target.appVersionTev = null;
    target.authCodeEdt = null;
    target.authCodeLine = null;
    target.phoneCodeEdt = null;
    target.phoneCodeLine = null;
    target.sendAuthTev = null;
    target.loginBtn = null;
    target.gotoRegistTev = null;
  }
}
