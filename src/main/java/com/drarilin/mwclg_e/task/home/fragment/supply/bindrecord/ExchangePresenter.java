/*
 * Asks the server whether the driver meets the exchange condition for a dist code, and requests a
 * score exchange for a depart code, reporting each result to the view. The two methods share one
 * Subscription field, so starting either one cancels any pending request of either kind. Every
 * request passes through the schedulers transformer given to the constructor.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class ExchangePresenter extends BasePresenter implements ExchangeConditionContract.Presenter {

    private ExchangeConditionContract.View mView;
    private Subscription getMessageSubcription;

    public ExchangePresenter(ExchangeConditionContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        this.mView = view;
    }

    @Override
    public void getQueryUrl(String driverCode, String distCode) {
        // Cancels any query or exchange request that is still pending before this one starts.
        if (getMessageSubcription != null) getMessageSubcription.cancel();
        HttpAPI.get().getExchangeCondition(driverCode, distCode)
                .compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<Integer>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubcription = s;
            }

            @Override
            public void onRequestSuccess(Integer integer) {
                // The Integer from the server is handed to the view unchanged.
                mView.queryConditionSuccess(integer);
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.queryConditionFailed();
            }
        });

    }

    @Override
    public void exchangeScoreUrl(String driverCode, String departCode) {
        // The same shared subscription is cancelled here, so a pending condition query is dropped
        // as well.
        if (getMessageSubcription != null) getMessageSubcription.cancel();
        HttpAPI.get().getExchangeUrl(driverCode, departCode)
                .compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubcription = s;
            }

            @Override
            public void onRequestSuccess(String response) {
                // Only success is signalled; the response text is discarded.
                mView.exchangeScoreSuccess();
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.exchangeScoreFailed();
            }
        });
    }
}
