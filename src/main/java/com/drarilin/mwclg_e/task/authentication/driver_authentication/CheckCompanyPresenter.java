/*
 * Asks the server whether a given name belongs to a company and hands the answer to the view.
 * getCheckCompanyName builds the request through HttpAPI and applies the transformer from
 * BasePresenter. It then routes a CompanyResq to checkSuccess, or an error to checkFailed.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.CompanyResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class CheckCompanyPresenter extends BasePresenter implements ICheckCompanyContract.Presenter {
    private ICheckCompanyContract.View mView;
    /**
     * Set in onSubscribe to the subscription of the latest company-check request.
     */
    private Subscription getMessageSubscription;

    public CheckCompanyPresenter(ICheckCompanyContract.View view, FlowableTransformer flowableTransformer) {
        super(flowableTransformer);
        mView = view;
    }

    @Override
    public void getCheckCompanyName(String name) {
        // Each call builds and subscribes a fresh request for the given name.
        HttpAPI.get().getCheckIsCompany(name)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<CompanyResq>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(CompanyResq data) {
                        mView.checkSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.checkFailed(e);
                    }
                });
    }


}
