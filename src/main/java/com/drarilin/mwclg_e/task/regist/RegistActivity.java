package com.drarilin.mwclg_e.task.regist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.task.login.LoginActivity;
import com.drarilin.mwclg_e.util.ToastUtil;

/**
 * Register by phone and SMS code. It is the login screen on its own layout (the same view ids, so
 * LoginActivity_ViewBinding binds it) with RegistPresenter: the same countdown, and on success the
 * same session saving and the same way on to Home or DriverAuthentication.
 */
public class RegistActivity extends LoginActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new RegistPresenter(this, getSchedulers());
        // Set by LoginActivity when the server answers that the phone is not registered.
        ((TextView) findViewById(R.id.phone_code_edit)).setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.goto_regist_text).setOnClickListener(v -> {
            startActivity(new Intent(RegistActivity.this, LoginActivity.class));
            finish();
        });
    }

    @Override
    public void loginFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "注册失败，" + e.getMessage());
    }
}
