/*
 * Copies the abnormality form's five views from the window into the activity's fields, each looked
 * up by id and cast to its type. unbind nulls the same five fields and throws if it is called
 * twice.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.abnormal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class AbnormalActivity_ViewBinding implements Unbinder {
  private AbnormalActivity target;

  @UiThread
  public AbnormalActivity_ViewBinding(AbnormalActivity target) {
    // An activity with no explicit root uses its window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalActivity_ViewBinding(AbnormalActivity target, View source) {
    this.target = target;

    // Any id missing from the layout fails here, with the quoted field name in the message.
    target.firstKindRb = Utils.findRequiredViewAsType(source, R.id.first_kind_rb, "field 'firstKindRb'", RadioButton.class);
    target.secondKindRb = Utils.findRequiredViewAsType(source, R.id.second_kind_rb, "field 'secondKindRb'", RadioButton.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.commitTev = Utils.findRequiredViewAsType(source, R.id.commit_text, "field 'commitTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.firstKindRb = null;
    target.secondKindRb = null;
    target.remarkEdt = null;
    target.mRecyclerView = null;
    target.commitTev = null;
  }
}
