/*
 * Runs the login screen's three network calls through HttpAPI with the injected schedulers
 * transformer and hands each result to the view's matching success or failure callback. One
 * Subscription field is shared by all three requests, and each request stores its own subscription
 * there when it starts. Login and send-code cancel whatever that field holds before starting, so a
 * new one of those calls stops the previous pending request. The authentication check is called
 * from loginSuccess after the login request has already delivered its result.
 */
package com.drarilin.mwclg_e.task.login;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class LoginPresenter extends BasePresenter implements ILoginContrat.Presenter {
    /**
     * Holds whichever request subscribed most recently; earlier handles are overwritten, not kept.
     */
    private Subscription getMessageSubscription;
    private ILoginContrat.View mView;

    public LoginPresenter(ILoginContrat.View view, FlowableTransformer schedulers) {
        super(schedulers);
        this.mView = view;
    }
    @Override
    public void getLoginRequest(String phone, String code) {
        // A pending send-code, login or authentication request is cancelled first, so its callback
        // never reaches the view.
        if (getMessageSubscription != null) getMessageSubscription.cancel();
        HttpAPI.get().getLoginInfo(phone, code).compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<LoginResp>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        // Stored so that the next login or send-code call can cancel this one.
                        getMessageSubscription = s;
                    }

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

    @Override
    public void getSendMsgCode(String phone, int type) {
        // Same cancel as in getLoginRequest, so a resend drops a login or an earlier send-code
        // that is still waiting.
        if (getMessageSubscription != null) getMessageSubscription.cancel();
        HttpAPI.get().getSendMsgCodeInfo(phone, type).compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(Object data) {
                        mView.sendMsgSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.sendMsgFailed(t);
                    }
                });
    }

    @Override
    public void getIsAuthentication(String code) {
        // Nothing is cancelled here; this request only replaces the stored handle when it
        // subscribes.
        HttpAPI.get().getIsAuthentication(code).compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(Boolean isAuthentication) {
                        // The Boolean from the response is handed straight to the view, which
                        // chooses between the home and authentication screens.
                        mView.isAuthenSuccess(isAuthentication);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.isAuthenFailed(t);
                    }
                });
    }
}
