/*
 * Shows a WebView page whose address is HttpUrl.getH5Url() followed by the url intent extra, and
 * links that page to native code. Page scripts call JstoAndroid.callNative, which posts a
 * CallNativeEvent on EventBus. handleCallNative receives it on the main thread and responds by
 * injecting javascript: calls, finishing, dialling, re-logging in or showing the photo picker. A
 * photo taken or picked comes back through onActivityResult and is uploaded by CommonWebPresenter.
 * uploadSuccess then passes the returned URL to the page's recievePhoto function.
 */
package com.drarilin.mwclg_e.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.base.Constants;
import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.event.CallNativeEvent;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.util.CompressUtil;
import com.drarilin.mwclg_e.util.PicFromAlbmUtil;
import com.drarilin.mwclg_e.util.PicTakePhotoUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.SelectPicPopupWindow;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebActivity extends BaseActivity implements  SelectPicPopupWindow.PopupWindowListener, ICommonWeb.View {
		public ProgressBar mProgressbar;
		public static final String TAG="webview";
		@BindView(R.id.web_view)WebView mWebView;
		@BindView(R.id.progressbar_view)ProgressBar mProgressBar;

		public LoginResp driverInfo;
		private String linkUrl;
		public CommonWebPresenter mPresenter;
		private String token,driverCode,name,phone;
		public SelectPicPopupWindow popupWindow;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// Binding has to happen before initView, because initView uses mWebView and
				// mProgressBar. Registration is guarded because EventBus throws if the same
				// subscriber is registered twice.
				ButterKnife.bind(this);
				if (!EventBus.getDefault().isRegistered(this)) {
						EventBus.getDefault().register(this);
				}
				initView();
				// initView has already set linkUrl from the intent. If the extra is missing,
				// string concatenation appends the text null to the base URL.
				mWebView.loadUrl(HttpUrl.getH5Url()+linkUrl);
		}

		private void initView() {
				linkUrl = getIntent().getStringExtra("url");
				popupWindow = new SelectPicPopupWindow(this);
				popupWindow.setListener(this);
				mPresenter = new CommonWebPresenter(this, getSchedulers());
				// The token, driver code, name and phone are read once here. They are the values
				// the token action later sends to the page, so changes made after onCreate are not
				// seen.
				token = MyApplication.getUserSid();
				driverCode = MyApplication.getDriverCode();
				name = SharedPreferencesUtil.getData("name", "");
				phone = SharedPreferencesUtil.getData("phone", "");

				mWebView.requestFocusFromTouch();
				WebSettings settings = mWebView.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setBuiltInZoomControls(true);
				settings.setSupportZoom(true);
				settings.setUseWideViewPort(true);
				settings.setLoadWithOverviewMode(true);
				//允许JS打开窗口
				settings.setJavaScriptCanOpenWindowsAutomatically(true);
				//自动加载图片
				settings.setLoadsImagesAutomatically(true);
				settings.setAppCacheEnabled(true);
				settings.setLightTouchEnabled(true);
				settings.setAllowContentAccess(true);
				settings.setAllowFileAccess(true);
				//隐藏webView缩放按钮
				settings.setDisplayZoomControls(false);
				//启用地理定位
				settings.setGeolocationEnabled(true);
				settings.setDomStorageEnabled(true);
				settings.setDatabaseEnabled(true);
				settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
				mWebView.setWebChromeClient(new WebChromeClient() {
						/**进度条**/
						@Override
						public void onProgressChanged(WebView view, int newProgress) {
								// At 100 the bar is hidden. Any lower value, for example 40, makes
								// the bar visible and sets its progress to 40.
								if(newProgress==100)
								{
										mProgressBar.setVisibility(View.GONE);
								}else{
										mProgressBar.setVisibility(View.VISIBLE);
										mProgressBar.setProgress(newProgress);
								}
						}

						/**标题**/
						@Override
						public void onReceivedTitle(WebView view, String title) {
						}

						/*** 获取地理定位权限**/
						@Override
						public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
								Log.e(TAG, "--------调用onGeolocationPermissionsShowPrompt");
								// Grants geolocation to the origin without keeping the decision
								// (the third argument is false), so later requests call this
								// prompt again.
								callback.invoke(origin, true, false);
								super.onGeolocationPermissionsShowPrompt(origin, callback);
						}

						@Override
						public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
								Log.e(TAG, "--------调用onShowFileChooser");
								return true;
						}
						public void openFileChooser(ValueCallback<Uri> uploadMsg) {
						}
						public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
						}
						public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
								Log.e(TAG, "--------调用openFileChooser");
						}
				});

				mWebView.setWebViewClient(new WebViewClient(){
						/*** 证书错误时中止加载**/
						@Override
						public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
								handler.cancel();
								return;
						}
				});
				//注入JavaScriptBridge
				mWebView.addJavascriptInterface(new JavaScriptBridge(this),"JstoAndroid");
		}

		/** 转义JS单引号字符串中的特殊字符 **/
		private static String escapeJs(String value) {
				// A null value becomes the bare JavaScript literal null, not a quoted string.
				// Otherwise backslashes are doubled first and single quotes are escaped second, so
				// it's becomes it\'s. Doing backslashes first stops the backslash added before a
				// quote from being doubled again.
				if (value == null) {
						return "null";
				}
				return value.replace("\\", "\\\\").replace("'", "\\'");
		}

		/**
		 * Receives actions posted by JavaScriptBridge.callNative on the main thread. These are
		 * independent checks, and an unknown action does nothing.
		 */
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void handleCallNative(CallNativeEvent event){
				String action = event.callNativeaction;
				if ("token".equals(action)) {
						// The javascript: call is queued on the WebView. The four values go as
						// separate quoted arguments, in the form recieveToken('t','d','n','p').
						mWebView.post(new Runnable() {
								@Override
								public void run() {
										mWebView.loadUrl("javascript:recieveToken('" +escapeJs(token) +"','"+escapeJs(driverCode)+"','"+escapeJs(name)+"','"+escapeJs(phone)+"')");

								}
						});
				}

				if("finish".equals(action)){
						this.finish();
				}
				if("phone".equals(action)){
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DIAL);
						// ACTION_DIAL opens the dialer with a fixed number already filled in. It
						// does not place the call.
						intent.setData(Uri.parse("tel:400-000-0000"));
						startActivity(intent);
				}
				if("login".equals(action)){
						reLogin();
				}

				if("photo".equals(action)){
						// The inflated view is used only as the parent argument to showAtLocation,
						// which places the picker at the bottom centre.
						View rootView = LayoutInflater.from(this).inflate(R.layout.view_pic_popupwindow, null);
						popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}

		}

		@Override
		public void carmera(int selectPos) {
				// Both picker callbacks ignore selectPos. Each one starts an activity whose result
				// arrives in onActivityResult.
				PicTakePhotoUtil.takePhoto(this);
		}

		@Override
		public void pohotAlbum(int selectPos) {
				PicFromAlbmUtil.singlePic(this);
		}


		public void uploadPic(File file) {
				mLoadingView.startLoading();
				// The file is sent as multipart field file, with type image/jpg and its own file
				// name. The loading view started here is stopped in uploadSuccess or uploadFailed.
				RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpg"), file);
				MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
				mPresenter.getUploadPicture(part);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				// Cancelled picks are ignored. A camera result takes the file that
				// PicTakePhotoUtil kept in tempFile and compresses it before upload. Request code
				// 188 reads the album result from the returned intent and uploads it without
				// compressing.
				if (resultCode == RESULT_OK) {
						switch (requestCode) {
								case Constants.REQUEST_CODE_TAKE_PICTURE:
										File file = PicTakePhotoUtil.tempFile;
										File newFile = CompressUtil.thirdCompress(file);
										uploadPic(newFile);
										break;
								case 188:
										File result = PicFromAlbmUtil.singlePicResult(data);
										uploadPic(result);
										break;
						}
				}
		}

		@Override
		public void uploadSuccess(UpLoadResq resp) {
				mLoadingView.loadingSuccess();
				String url =resp.url;
				mWebView.post(new Runnable() {
						@Override
						public void run() {
								mWebView.loadUrl("javascript:recievePhoto('" +escapeJs(url) + "')");

						}
				});

		}

		@Override
		public void uploadFailed(Throwable t) {
				mLoadingView.loadingFailed();
				// Appending an empty string turns a null message into the text null before it
				// reaches the toast.
				ToastUtil.showToast(this, t.getMessage() + "");
		}

		@Override
		public int getLayoutResId() {
				return R.layout.activity_webview;
		}
}
