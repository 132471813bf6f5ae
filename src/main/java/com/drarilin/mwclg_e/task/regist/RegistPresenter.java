package com.drarilin.mwclg_e.task.regist;

import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.task.login.ILoginContrat;
import com.drarilin.mwclg_e.task.login.LoginPresenter;

import io.reactivex.FlowableTransformer;

/**
 * The login presenter for the register screen: codes are asked with type 2 (register), and the
 * phone and code the login button sends go to register. Its answer is a LoginResp as for login,
 * so it reaches the view through loginSuccess or loginFailed. getIsAuthentication is LoginPresenter's.
 */
public class RegistPresenter extends LoginPresenter {
    private ILoginContrat.View mView;

    public RegistPresenter(ILoginContrat.View view, FlowableTransformer schedulers) {
        super(view, schedulers);
        this.mView = view;
    }

    @Override
    public void getSendMsgCode(String phone, int type) {
        super.getSendMsgCode(phone, 2);
    }

    @Override
    public void getLoginRequest(String phone, String code) {
        getRegist(phone, code);
    }

    /** 注册 */
    public void getRegist(String phone, String code) {
        HttpAPI.get().getRegistInfo(phone, code).compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<LoginResp>() {
                    @Override
                    public void onRequestSuccess(LoginResp data) {
                        mView.loginSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.loginFailed(t);
                    }
                });
    }
}
