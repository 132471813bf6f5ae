/*
 * Issues two network calls on behalf of a PunchContract.View: a waybill status lookup and a status
 * upload. Each call goes through the transformer passed to the constructor and reports back on its
 * own subscriber, so several lookups can be in flight together and each answer reaches the view
 * separately. Lookups end in statusSuccess or statusFailed, and uploads end in requestSuccess or
 * requestFailed.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.service;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.WaybillStatusResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class PunchPresenter extends BasePresenter
        implements PunchContract.Presenter {

    private PunchContract.View mView;
    private Subscription getMessqgeSubscription;

    /**
     * The transformer goes to BasePresenter. PunchService passes one that ties requests to its
     * lifecycle, runs them on an io thread and delivers results on the main thread.
     */
    public PunchPresenter(PunchContract.View view,
                          FlowableTransformer transformer) {
        super(transformer);
        this.mView = view;
    }

    /**
     * The first ten arguments go to the request in the same order. The id is not sent; only the
     * subscriber below keeps it, for the success callback.
     */
    @Override
    public void uploadStatusUrl(String departCode, String distCode, String
            waybillCode, String longitude, String latitude, String address,
                                String receiptUrl, String currentStatus, String statusDesc,
                                int ownerType, int id) {
        if (getMessqgeSubscription != null) {
            getMessqgeSubscription.cancel();
        }
        // The response body is not read. Any success reaches the view only as requestSuccess(),
        // with the id of the punch row it was for.
        HttpAPI.get().getAbnormalUrl(departCode, distCode, waybillCode,
                longitude, latitude, address, receiptUrl, currentStatus, statusDesc,
                ownerType)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void onRequestSuccess(String body) {
                        mView.requestSuccess(id);
                    }

                    @Override
                    public void onRequestFailed(Throwable throwable) {
                        mView.requestFailed();
                    }
                });
    }

    @Override
    public void getWaybillStatus(String waybillCode) {
        if (getMessqgeSubscription != null) {
            getMessqgeSubscription.cancel();
        }
        // The response carries its own waybillCode, which is how the view tells which of several
        // outstanding lookups it answers.
        HttpAPI.get().checkWaybillStatus(waybillCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<WaybillStatusResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void onRequestSuccess(WaybillStatusResq resq) {
                        mView.statusSuccess(resq);
                    }

                    @Override
                    public void onRequestFailed(Throwable throwable) {
                        mView.statusFailed(throwable);
                    }
                });
    }
}
