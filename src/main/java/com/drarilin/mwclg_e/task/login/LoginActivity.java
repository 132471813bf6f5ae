/*
 * Driver login screen: the user enters an 11-character phone number, requests an SMS code and
 * submits phone plus code through a LoginPresenter, which answers through the View callbacks
 * below. Requesting a code starts a one-minute countdown that locks the resend control. A
 * successful login stores the token, driver code and profile in MyApplication, HttpAPI and
 * SharedPreferencesUtil, then asks the presenter whether the driver is authenticated, and that
 * answer picks the home screen or the authentication screen. A send-code failure carrying one
 * specific server message opens registration with the typed phone number attached.
 */
package com.drarilin.mwclg_e.task.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.DriverAuthenticationActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.regist.RegistActivity;
import com.drarilin.mwclg_e.util.ClearEditText;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.util.VersionUtil;
import com.drarilin.mwclg_e.view.TitleView;

public class LoginActivity extends BaseActivity implements ILoginContrat.View {

    @BindView(R.id.tv_title)
    TitleView mTitle;
    @BindView(R.id.app_version_text)
    TextView appVersionTev;
    @BindView(R.id.auth_code_edit)
    ClearEditText authCodeEdt;
    @BindView(R.id.auth_code_line)
    View authCodeLine;
    @BindView(R.id.phone_code_edit)
    ClearEditText phoneCodeEdt;
    @BindView(R.id.phone_code_line)
    View phoneCodeLine;
    @BindView(R.id.send_auth_text)
    TextView sendAuthTev;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.goto_regist_text)
    TextView gotoRegistTev;

    /**
     * Created in onCreate after binding; every request here goes through it, and its results come
     * back through the View methods of this class.
     */
    public ILoginContrat.Presenter mPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, which uses the bound view fields straight away.
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this, getSchedulers());
        init();
    }

    public void init() {
        // Highlights the underline under the phone field while it has focus and greys it out
        // otherwise; the code field below gets the same treatment.
        phoneCodeEdt.setmOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    phoneCodeLine.setBackgroundColor(getResources().getColor(R.color.color46BFE0));
                }else{
                    phoneCodeLine.setBackgroundColor(getResources().getColor(R.color.colorDFE2E6));
                }
            }
        });
        phoneCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields must be non-empty for the active background; this only changes
                // appearance, and the login click validates on its own.
                if (!TextUtils.isEmpty(phoneCodeEdt.getText().toString()) && !TextUtils.isEmpty(authCodeEdt.getText().toString())){
                    loginBtn.setBackgroundResource(R.drawable.shape_corner4_46b8e1);
                }else{
                    loginBtn.setBackgroundResource(R.drawable.shape_corner4_c6d4d8);
                }
            }
        });
        authCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(phoneCodeEdt.getText().toString()) && !TextUtils.isEmpty(authCodeEdt.getText().toString())){
                    loginBtn.setBackgroundResource(R.drawable.shape_corner4_46b8e1);
                }else{
                    loginBtn.setBackgroundResource(R.drawable.shape_corner4_c6d4d8);
                }
            }
        });
        authCodeEdt.setmOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    authCodeLine.setBackgroundColor(getResources().getColor(R.color.color46BFE0));
                }else{
                    authCodeLine.setBackgroundColor(getResources().getColor(R.color.colorDFE2E6));
                }
            }
        });

        // 60000 ms in total with 1000 ms ticks gives a one-minute resend lockout counted down in
        // whole seconds.
        myCountDownTimer = new MyCountDownTimer(60000,1000);//创建CountDownTimer对象
        //获取验证码
        sendAuthTev.setOnClickListener(v->{
            // Only the character count is checked, so 10 digits shows the error toast and sends
            // nothing, while any 11 characters pass.
            if(phoneCodeEdt.length() != 11){
                ToastUtil.showToast(this, "手机号码输入有误，请检查重试");
            }else{
                mPresenter.getSendMsgCode(phoneCodeEdt.getText().toString(),1);
                sendAuthTev.setTextColor(getResources().getColor(R.color.colorCACED0));
                // The countdown starts as soon as the request is issued, without waiting for
                // sendMsgSuccess or sendMsgFailed.
                myCountDownTimer.start();//启动CountDownTimer
            }
        });
        // Added after the drawable watcher on this field; afterTextChanged listeners run in the
        // order they were added, so the colour set here replaces that background on every edit.
        authCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(authCodeEdt.length() > 0 && phoneCodeEdt.length() > 0) {
                    loginBtn.setBackgroundColor(getResources().getColor(R.color.color46BFE0));
                }else{
                    loginBtn.setBackgroundColor(getResources().getColor(R.color.colorC6D4DB));
                }
            }
        });
        phoneCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(authCodeEdt.length() > 0 && phoneCodeEdt.length() > 0) {
                    loginBtn.setBackgroundColor(getResources().getColor(R.color.color46BFE0));
                }else{
                    loginBtn.setBackgroundColor(getResources().getColor(R.color.colorC6D4DB));
                }
            }
        });
        gotoRegistTev.setOnClickListener(v->{
            startActivity(new Intent(LoginActivity.this,RegistActivity.class));
            // Finishing removes the login screen, so backing out of registration does not return
            // here.
            finish();
        });
        loginBtn.setOnClickListener(v->{
            // Requires exactly 11 characters of phone and a non-empty code; the loading state
            // starts only once the request has been sent.
            if(phoneCodeEdt.getText().length() == 11 && !TextUtils.isEmpty(authCodeEdt.getText())){
                mPresenter.getLoginRequest(phoneCodeEdt.getText().toString(),authCodeEdt.getText().toString());
                mLoadingView.startLoading();
            }else{
                ToastUtil.showToast(this, "请正确输入手机号及验证码");
            }
        });
        //设置app版本号
        appVersionTev.setText(VersionUtil.getAppVersionName(this));
    }
    /**
     * Assigned in init, which onCreate calls, so it is set by the time onDestroy cancels it.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would outlive the screen and keep updating its views.
        myCountDownTimer.cancel();
    }

    /**
     * 计时器
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division truncates, e.g. 59,999 ms left shows "59秒"; each tick keeps the control
         * unclickable.
         */
        public void onTick(long millisUntilFinished) {
            sendAuthTev.setClickable(false);
            sendAuthTev.setText(millisUntilFinished / 1000 + "秒");
        }

        /**
         * Restores the clickability and highlight colour that the send click greyed out.
         */
        public void onFinish() {
            sendAuthTev.setText("重新获取");
            sendAuthTev.setTextColor(getResources().getColor(R.color.color46BFE0));
            sendAuthTev.setClickable(true);//重新获得点击
        }
    }
    //登录成功
    @Override
    public void loginSuccess(LoginResp loginResp) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "登录成功");
        //状态设置
        MyApplication.setLoginFlag(true);
        // The same token goes to MyApplication, HttpAPI and local storage, all before
        // getIsAuthentication at the end, so HttpAPI already holds it when that request is made.
        MyApplication.setUserSid(loginResp.token);
        HttpAPI.setAuthorizationCode(loginResp.token);
        //存入司机ID
        MyApplication.setDriverCode(loginResp.driverCode);
        //token本地存储
        SharedPreferencesUtil.put("token",loginResp.token);
        SharedPreferencesUtil.put("driverCode",loginResp.driverCode);
        //保存个人信息
        if (loginResp.driver != null) {
            LoginResp.DriverInfo d = loginResp.driver;
            if (d.driverName != null) SharedPreferencesUtil.put("name", d.driverName);
            if (d.driverPhone != null) SharedPreferencesUtil.put("phone", d.driverPhone);
            if (d.companyName != null) SharedPreferencesUtil.put("companyName", d.companyName);
            // A sex of 0 stores 女 (female) and 1 stores 男 (male); any other code writes nothing.
            if (d.sex == 0) {
                SharedPreferencesUtil.put("sex", "女");
            } else if (d.sex == 1) {
                SharedPreferencesUtil.put("sex", "男");
            }
            if (d.depositBank != null) SharedPreferencesUtil.put("depositBank", d.depositBank);
            if (d.bankAccount != null) SharedPreferencesUtil.put("bankAccount", d.bankAccount);
        }
        //保存签到功能是否开通
        SharedPreferencesUtil.put("signin", loginResp.signFuncFlag);
        //是否认证过
        mPresenter.getIsAuthentication(loginResp.driverCode);
    }
    //登陆失败
    @Override
    public void loginFailed(Throwable e) {
        // Makes the same loadingSuccess call as loginSuccess, ending the loading state begun when
        // the login button was clicked.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "登陆失败，"+e.getMessage());
    }
    //发送验证码成功
    @Override
    public void sendMsgSuccess() {
        ToastUtil.showToast(this, "验证码已发送");
    }
    //发送验证码失败
    @Override
    public void sendMsgFailed(Throwable e) {
        ToastUtil.showToast(this, ""+e.getMessage());
        // Only this exact server message ("no such user, please register") triggers the redirect;
        // the typed phone goes along as the "phone" extra and this screen finishes.
        if("暂无该用户信息，请注册".equals(e.getMessage())){
            Intent intent = new Intent(LoginActivity.this,RegistActivity.class);
            intent.putExtra("phone",phoneCodeEdt.getText().toString());
            startActivity(intent);
            finish();
        }
    }
    //跳转认证页或跳转首页
    @Override
    public void isAuthenSuccess(boolean isAuthentication) {
        //是否需要跳转认证页面
        if(isAuthentication){
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        }else {
            //去往认证页
            startActivity(new Intent(LoginActivity.this, DriverAuthenticationActivity.class));
            finish();
        }
    }
    //认证失败
    @Override
    public void isAuthenFailed(Throwable e) {
        // Only shows the message: no navigation happens, so the user stays here even though the
        // login data is already stored.
        ToastUtil.showToast(this,e.getMessage());
    }
}
