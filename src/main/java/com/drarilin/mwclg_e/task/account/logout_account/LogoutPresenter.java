/*
 * Sends the account cancellation request for a login name and forwards its result to the contract
 * view. Each call first cancels the subscription kept from the previous call, so an older request
 * still in flight is dropped before a new one starts.
 */
package com.drarilin.mwclg_e.task.account.logout_account;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class LogoutPresenter extends BasePresenter implements ILogoutAccountContract.Presenter{

    private ILogoutAccountContract.View mView;
    /**
     * Holds the latest request's subscription; set in onSubscribe and read at the start of
     * setLogoutUrl.
     */
    private Subscription getMessageSubscription;

    public LogoutPresenter(ILogoutAccountContract.View mView, FlowableTransformer schedulerTransformer) {
        super(schedulerTransformer);
        this.mView = mView;
    }

    @Override
    public void setLogoutUrl(String loginName) {
        if (getMessageSubscription != null){
            getMessageSubscription.cancel();
        }
        // The request passes through the scheduler transformer from BasePresenter before
        // subscribing.
        HttpAPI.get().setLogoutUrl(loginName)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Calling super keeps AbstractBaseSubscriber's own onSubscribe handling
                        // before the handle is stored for cancelling.
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(String entity) {
                        mView.requestSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.requestFailed();
                    }
                });
    }
}
