/*
 * Asks the server whether a driver is authenticated and passes the Boolean answer or the error to
 * the splash view. Each new call cancels the previous request's subscription first, so only the
 * newest request can report back. The subscription is captured in onSubscribe so that the next
 * call can cancel it.
 */
package com.drarilin.mwclg_e.task;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

/**
 * 功能：闪屏页Presenter
 */

public class SplashPresenter extends BasePresenter implements ISplashContract.Presenter {

    private ISplashContract.View mView;
    /**
     * Subscription of the latest request; null until the first request subscribes.
     */
    private Subscription getMessageSubscription;

    /**
     * Instantiates a new Splash presenter.
     *
     * @param view             the view
     * @param schedulers the transformer
     */
    public SplashPresenter(ISplashContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        this.mView = view;
    }

    @Override
    public void getIsAuthentication(String driverCode) {
        if (getMessageSubscription != null) {
            // Stops an earlier request from delivering its result to the view after a newer one
            // has been made.
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .getIsAuthentication(driverCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<Boolean>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // The base subscriber handles the subscription first, then it is stored
                        // for cancelling later.
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(Boolean result) {
                        mView.requestSuccess(result);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.requestFailed(t);
                    }
                });

    }
}
