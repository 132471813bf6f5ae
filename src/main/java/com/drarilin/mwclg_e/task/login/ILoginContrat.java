/*
 * Contract between the login screen and its presenter: the Presenter starts the send-code, login
 * and authentication-check requests, and the View receives one success or failure callback for
 * each of them.
 */
package com.drarilin.mwclg_e.task.login;

import com.drarilin.mwclg_e.bean.resp.LoginResp;

public interface ILoginContrat {

    /**
     * Implemented by LoginPresenter, which the activity creates and calls from its click handlers.
     */
    interface Presenter{
        /** 获取验证码 */
        void getSendMsgCode(String phone, int type);
        /** 登录 */
        void getLoginRequest(String phone, String code);
        /** 查询是否认证是否司机,去往认证页或者首页 */
        void getIsAuthentication(String code);
    }

    interface View{
        /** 获取验证码成功 */
        void sendMsgSuccess();
        /** 获取验证码失败 */
        void sendMsgFailed(Throwable e);
        /** 登录成功 */
        void loginSuccess(LoginResp loginResp);
        /** 登录失败 */
        void loginFailed(Throwable e);
        /** 认证成功 */
        void isAuthenSuccess(boolean isAuthentication);
        /** 认证失败 */
        void isAuthenFailed(Throwable e);
    }
}
