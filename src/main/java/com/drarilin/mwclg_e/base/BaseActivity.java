/*
 * Common base for screens. Each one joins ActivityStack, gets a transparent light status bar,
 * stays registered with EventBus while alive, and shows its layout inside a LoadingView. When the
 * layout has a title view, its right button dials the service number and its left button closes
 * the screen. getSchedulers binds an RxJava Flowable to this screen's lifecycle, subscribes on the
 * io scheduler and delivers on the main thread. Subclasses supply only the layout id.
 */
package com.drarilin.mwclg_e.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.event.SessionPastEvent;
import com.drarilin.mwclg_e.task.login.LoginActivity;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.TitleView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends RxAppCompatActivity {
    public LoadingView mLoadingView;
    protected TitleView mTitle;

    /**
     * The lifecycle binding ends the stream at the lifecycle event that matches the one at
     * subscription, so results never reach a destroyed screen.
     */
    protected <T> FlowableTransformer<T, T> getSchedulers() {
        return flowable -> flowable.compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the stack first, so finishAllActivity from any screen can also close this one.
        ActivityStack.getInstance().addActivity(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//实现沉浸式状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Undone in onDestroy. A subclass must not register again, because EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // getLayoutResId is called inside this onCreate, so a subclass must return a value that
        // does not depend on fields it sets later in its own onCreate.
        mLoadingView = new LoadingView(this, getLayoutResId());
        setContentView(mLoadingView);
        mTitle = mLoadingView.findViewById(R.id.tv_title);
        // The title view is optional. Layouts without R.id.tv_title get no click handlers, and
        // setTitle cannot be used with them.
        if (mTitle != null) {
            mTitle.setRightOnClickListener(v -> telPhone());
            mTitle.setLeftOnClickListener(v -> finish());
        }
    }

    /**
     * On session expiry the stored user data is kept, unlike reLogin. All screens close and login
     * opens. Every live screen gets the event; the first closes them all, the others, already
     * finishing, leave it.
     */
    @Subscribe
    public void handleSessionEvent(SessionPastEvent e) {
        if (isFinishing()) return;
        ToastUtil.showToast(this, "token过期，请重新登录");
        Intent intent = new Intent(this, LoginActivity.class);
        // The stack is closed before login starts, so the new login screen is not among the
        // screens that get closed.
        ActivityStack.getInstance().finishAllActivity();
        startActivity(intent);
    }

    /**
     * 获取布局
     *
     * @return 布局资源id
     */
    public abstract int getLayoutResId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void telPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:400-000-0000"));
        startActivity(intent);
    }

    public void reLogin() {
        // Wipes stored user data and the HTTP token before navigating, so LoginActivity starts
        // with no saved session.
        MyApplication.clearUserData();
        Intent intent = new Intent(this, LoginActivity.class);
        ActivityStack.getInstance().finishAllActivity();
        startActivity(intent);
    }

    /**
     * Needs a layout containing R.id.tv_title; mTitle is null otherwise.
     */
    public void setTitle(String title) {
        this.mTitle.setTitleStrings(title);
    }
}
