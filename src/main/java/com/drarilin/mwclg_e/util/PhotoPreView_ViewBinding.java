/*
 * Fills PhotoPreView's two view fields by looking up their ids in a view hierarchy, and sets them
 * back to null when unbind is called.
 */
package com.drarilin.mwclg_e.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.drarilin.mwclg_e.R;

public class PhotoPreView_ViewBinding implements Unbinder {
  private PhotoPreView target;

  @UiThread
  public PhotoPreView_ViewBinding(PhotoPreView target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreView_ViewBinding(PhotoPreView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the description names the field
    // in the error.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", PhotoView.class);
    target.finishImage = Utils.findRequiredViewAsType(source, R.id.finish_img, "field 'finishImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreView target = this.target;
    // A second unbind fails, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImage = null;
    target.finishImage = null;
  }
}
