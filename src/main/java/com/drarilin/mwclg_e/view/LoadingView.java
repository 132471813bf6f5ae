/*
 * Wraps content in a FrameLayout that layers a loading overlay and a failure overlay on top, both
 * inflated lazily from ViewStubs in view_loading. startLoading shows the loading layer and blocks
 * touches to the children. loadingSuccess hides both layers. loadingFailed shows the failure
 * layer, and a tap on that layer calls OnReloadListener. onInterceptTouchEvent returns the public
 * interception flag.
 */
package com.drarilin.mwclg_e.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.drarilin.mwclg_e.R;

public class LoadingView extends FrameLayout{

	public boolean interception = false;

	private ViewStub stubLoadingFailed;
	private ViewStub stubLoading;

	private View layoutLoadingFailed;
	private View layoutLoading;

	private OnReloadListener mOnReloadListener;
	public LoadingView(Context context) {
		super(context);
		init();
	}

	/**
	 * Inflates the caller's layout first, so the view_loading overlay that init adds comes later
	 * and draws above it.
	 */
	public LoadingView(Context context,int layoutResId) {
		super(context);
		LayoutInflater.from(getContext()).inflate(layoutResId, this);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this);
	}

	public void setOnReloadListener(OnReloadListener onReloadListener) {
		this.mOnReloadListener = onReloadListener;
	}

	public void startLoading(){
		// A ViewStub leaves the hierarchy once it is inflated, so the stub is only looked up on
		// the first call, and later calls reuse layoutLoading.
		if (layoutLoading == null){
			stubLoading = findViewById(R.id.stub_loading);
			stubLoading.inflate();
		
			layoutLoading = findViewById(R.id.layout_loading);
		}
		layoutLoading.setVisibility(View.VISIBLE);  
		interception = true;
		
		if (layoutLoadingFailed != null){
			layoutLoadingFailed.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true stops touches from reaching the children under the loading overlay while
		// loading runs.
		return interception;
	}
	
	public void loadingSuccess(){
		if (layoutLoading != null) {
			layoutLoading.setVisibility(View.GONE);
		}
		if (layoutLoadingFailed != null) {
			layoutLoadingFailed.setVisibility(View.GONE);
		}
		interception = false;
	}
	
	public void loadingFailed(){
		if (layoutLoadingFailed == null){
			stubLoadingFailed = findViewById(R.id.stub_loading_failed);
			stubLoadingFailed.inflate();
		
			layoutLoadingFailed = findViewById(R.id.layout_loading_failed);
			layoutLoadingFailed.setOnClickListener(view -> {

				if (mOnReloadListener != null) {
					mOnReloadListener.onReload();
				}
			});
		}
		
		if (layoutLoading != null) {
			layoutLoading.setVisibility(View.GONE);
		}
		layoutLoadingFailed.setVisibility(View.VISIBLE);
		
		interception = false;
	}

	public interface OnReloadListener {
		void onReload();
	}

}
