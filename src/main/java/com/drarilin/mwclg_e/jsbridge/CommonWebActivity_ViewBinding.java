/*
 * Fills CommonWebActivity's mWebView and mProgressBar from the web_view and progressbar_view ids
 * in a source view. The one-argument constructor uses the window's decor view as that source.
 * findRequiredViewAsType is used for both views, so each id must be present in the layout with the
 * expected type.
 */
package com.drarilin.mwclg_e.jsbridge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarilin.mwclg_e.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
	private CommonWebActivity target;

	@UiThread
	public CommonWebActivity_ViewBinding(CommonWebActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
		this.target = target;

		target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_view, "field 'mProgressBar'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CommonWebActivity target = this.target;
		// A second unbind throws, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebView = null;
		target.mProgressBar = null;
	}
}
