/*
 * Runs the account cancellation screen: the user must tick an agreement box and confirm in a
 * dialog before the stored login name goes to LogoutPresenter. The presenter reports back through
 * requestSuccess or requestFailed, which this activity implements as the contract view. On success
 * user data is cleared, every activity in ActivityStack is finished and LoginActivity opens; on
 * failure the screen stays.
 */
package com.drarilin.mwclg_e.task.account.logout_account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.ActivityStack;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.task.login.LoginActivity;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.TitleView;

public class LogoutAccountActivity extends BaseActivity implements ILogoutAccountContract.View{

    @BindView(R.id.tv_title)
    TitleView mTitle;
    @BindView(R.id.logout_account_text)
    TextView logoutAccountTev;
    @BindView(R.id.notify_text)
    TextView notifyTev;
    @BindView(R.id.agreed_ll)
    LinearLayout agreedView;
    @BindView(R.id.agreed_cb)
    CheckBox agreedCb;

    /**
     * Read once in onCreate from the "phone" preference; a later change to that preference is not
     * seen here.
     */
    String loginName;
    public LogoutPresenter mPresenter;
    public CustomCommonDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created after binding and before any listener is registered, so the dialog callback
        // always finds a presenter.
        mPresenter = new LogoutPresenter(this, getSchedulers());
        loginName = SharedPreferencesUtil.getData("phone", "");
        mTitle.setLeftOnClickListener((v) -> {
            finish();
        });
        logoutAccountTev.setOnClickListener((v) -> {
            // Without the tick no dialog is shown and no request is sent.
            if (!agreedCb.isChecked()){
                ToastUtil.showToast(this, "请先查看并确认注销须知");
                return;
            }
            mDialog = new CustomCommonDialog(LogoutAccountActivity.this).setTitle("注销账号")
                    .setMessage("注销后将无法找回当前账号，您确定要注销账吗?")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button is the one that sends the request; the loading
                            // view starts right after the call.
                            mPresenter.setLogoutUrl(loginName);
                            mLoadingView.startLoading();
                        }
                    })
                    .setPositiveButton("手误啦", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDialog.cancel();
                        }
                    });
            mDialog.show();
        });
        // Tapping anywhere on the row flips the checkbox, not just the box itself.
        agreedView.setOnClickListener((v) -> {
            if (agreedCb.isChecked()){
                agreedCb.setChecked(false);
            }else {
                agreedCb.setChecked(true);
            }
        });
        notifyTev.setOnClickListener((v) -> {
            Intent intent = new Intent(this, CommonWebActivity.class);
            intent.putExtra("url", "cancellation");
            startActivity(intent);
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_logout_account;
    }

    @Override
    public void requestSuccess() {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "注销成功");
        MyApplication.clearUserData();
        Intent intent = new Intent(this, LoginActivity.class);
        // All activities are finished before LoginActivity starts, so the new login screen is not
        // among those closed.
        ActivityStack.getInstance().finishAllActivity(); //结束所有activity
        startActivity(intent);
    }

    @Override
    public void requestFailed() {
        // Only the loading view is touched; the tick and loginName stay, so the user can confirm
        // again.
        mLoadingView.loadingSuccess();
    }
}
