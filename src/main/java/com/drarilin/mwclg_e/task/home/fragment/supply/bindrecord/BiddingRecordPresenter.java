/*
 * Fetches the driver's bid records and sends a bid success to the server, passing each result to
 * the view. Both methods share one Subscription field. Each method cancels any request of either
 * kind that is still pending before it starts its own. The subscription is captured in
 * onSubscribe, and the schedulers transformer given to the constructor is applied to every
 * request.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import java.util.List;

import org.reactivestreams.Subscription;

public class BiddingRecordPresenter extends BasePresenter implements IBiddingContract.Presenter {

    public IBiddingContract.View mView;
    /**
     * Holds the subscription of the latest request. Each new request overwrites it.
     */
    public Subscription getMessageSubcription;

    public BiddingRecordPresenter(IBiddingContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        this.mView = view;
    }

    @Override
    public void getBiddingRecord(String driverCode, Integer operation) {
        // A pending request of either kind is cancelled before this one starts.
        if (getMessageSubcription != null) getMessageSubcription.cancel();
        HttpAPI.get().getBiddingRecordUrl(driverCode, operation)
                .compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<List<BidRecordResq>>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                // Stored so that the next call of either method can cancel this request.
                getMessageSubcription = s;
            }

            @Override
            public void onRequestSuccess(List<BidRecordResq> response) {
                mView.requestSuccess(response);
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.requestFailed(e);
            }
        });

    }

    @Override
    public void getBiddingSuccess(int biddingRecordId, String exchangeFlag) {
        if (getMessageSubcription != null) getMessageSubcription.cancel();
        // The String response is not passed on; the view only learns whether the call succeeded or
        // failed.
        HttpAPI.get().setBiddingSuccess(biddingRecordId, exchangeFlag)
                .compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubcription = s;
            }

            @Override
            public void onRequestSuccess(String response) {
                mView.sendBidSuccess();
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.sendBidFailed(e);
            }
        });
    }

}
