/*
 * Exposes methods to page JavaScript. callNative wraps an action string in a CallNativeEvent and
 * posts it on the default EventBus. toLoginActivity starts LoginActivity from the context that was
 * stored.
 */
package com.drarilin.mwclg_e.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.drarilin.mwclg_e.event.CallNativeEvent;
import com.drarilin.mwclg_e.task.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class JavaScriptBridge {
	public Context mContext;

	public JavaScriptBridge(Context context) {
		this.mContext = context;
	}

	@JavascriptInterface
	public void callNative(String action) {
		// JavascriptInterface methods run on a WebView background thread. Posting to EventBus lets
		// a subscriber in MAIN thread mode handle the action on the UI thread.
		EventBus.getDefault().post(new CallNativeEvent(action));
	}

	@JavascriptInterface
	public void toLoginActivity(){
		mContext.startActivity(new Intent(mContext, LoginActivity.class));
	}

}
