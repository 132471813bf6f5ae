/*
 * Fetches calendar sign-in data through HttpAPI and hands each result to the view: a day's detail,
 * adding a sign-in, and the total sign-in count. Each request passes through the transformer from
 * getSchedulers and is handled by an AbstractBaseSubscriber whose success and failure hooks map
 * onto matching view callbacks. Every method first cancels the one shared recorded subscription.
 * Only addSignInUrl and getSignInCount record theirs, so starting either of those cancels a
 * pending request of the other.
 */
package com.drarilin.mwclg_e.task.calendar;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.SignInDetailResq;
import com.drarilin.mwclg_e.bean.resp.SignInResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class CalendarPresenter extends BasePresenter implements ICalendarContract.Presenter {
    private ICalendarContract.View mView;
    /**
     * Holds the subscription that addSignInUrl or getSignInCount recorded last; null until one of
     * them subscribes.
     */
    private Subscription getMessageSubscription;

    public CalendarPresenter(ICalendarContract.View mView, FlowableTransformer transformer) {
        super(transformer);
        this.mView = mView;
    }

    /**
     * 获取详情
     * @param driverId
     * @param date
     */
    @Override
    public void getDetailUrl(String driverId, String date) {
        // Cancelling the recorded request first stops its late result from reaching the view after
        // this newer request starts.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        // compose applies the transformer before subscribe, so the callbacks below run on whatever
        // schedulers it sets.
        HttpAPI.get().getSignDetail(driverId, date).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<SignInDetailResq>() {
            @Override
            public void onSubscribe(Subscription s) {
                // The subscription goes only to the superclass here, so getMessageSubscription
                // keeps its previous value and a later call cannot cancel this request.
                super.onSubscribe(s);
            }

            @Override
            public void onRequestSuccess(SignInDetailResq resq) {
                mView.detailSuccess(resq);
            }

            @Override
            public void onRequestFailed(Throwable t) {
                mView.detailFailed(t);
            }
        });
    }

    @Override
    public void addSignInUrl(String driverCode) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        HttpAPI.get().getSignInAdd(driverCode).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<SignInResq>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(SignInResq resq) {
                mView.addSuccess(resq);
            }

            @Override
            public void onRequestFailed(Throwable t) {
                mView.addFailed();
            }
        });
    }

    /**
     * 获取签到总数
     */
    @Override
    public void getSignInCount() {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        HttpAPI.get().getSignInCount().compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<Integer>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(Integer integer) {
                mView.signInCountSuccess(integer);
            }

            @Override
            public void onRequestFailed(Throwable t) {
                mView.signInCountFailed();
            }
        });
    }
}
