/*
 * Requests the signed contract path for a driver and company and forwards the result to the
 * preview view. Each call cancels the subscription kept from the previous request before
 * subscribing anew, and onSubscribe stores the new one so the next call can cancel it.
 */
package com.drarilin.mwclg_e.task.compact;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.FindContractResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class PreviewContractPresenter extends BasePresenter implements IPreviewContract.Presenter {
    private IPreviewContract.View mView;
    private Subscription getMessageSubscription;
    public PreviewContractPresenter(IPreviewContract.View view,
                                    FlowableTransformer schedulers) {
        super(schedulers);
        mView = view;
    }

    @Override
    public void getPreViewContractUrl(String driverCode, String companyCode) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // The transformer from getSchedulers is applied before subscribing; success goes to
        // requestSuccess and failure to requestFailer on the view.
        HttpAPI.get().findContractDriverUrl(driverCode,companyCode).compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<FindContractResq>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(FindContractResq resq) {
                        mView.requestSuccess(resq);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.requestFailer(e);
                    }
                });

    }
}
