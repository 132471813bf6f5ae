/*
 * Sends the supply screen's network requests through HttpAPI and passes each result to the view.
 * Each call composes its request with the base class's getSchedulers and subscribes with an
 * AbstractBaseSubscriber whose success and failure hooks call back into mView. Only the supply
 * list request is tracked: its subscription is stored so that starting a new list request cancels
 * the previous one. The audit check, the online-driver count and the supply count run on their own
 * and are never cancelled here.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.SupplyResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

/**
 * @describe 获取货源 http请求 实现层
 */

public class SupplyPresenter extends BasePresenter implements ISupplyContrat.Presenter {

    /**
     * Receives every callback; it is set once in the constructor and used by each response.
     */
    public ISupplyContrat.View mView;

    /**
     * The supply list request still pending, cancelled when the next one starts.
     */
    public Subscription getMessageSubscription;

    /**
     * The transformer goes to BasePresenter, and getSchedulers there is composed into every
     * request below.
     */
    public SupplyPresenter(ISupplyContrat.View view, FlowableTransformer transformer) {
        super(transformer);
        this.mView = view;
    }

    /**
     * All location, paging, sort and filter arguments are forwarded to getSupplyList unchanged and
     * in the same order.
     */
    @Override
    public void getSupplyDataRequest(String longitude, String latitude, String driverCode, int currentPage
            , int sourceType, int sortDesc, int sortType, String goodsSource, String goodsType
            , String vehicleOutType, String goodsWeight, String address) {
        // Null on the first call. After that, cancelling keeps the earlier list request from
        // calling back, so an older page cannot reach the view after a newer request has started.
        if (null != getMessageSubscription) {
            getMessageSubscription.cancel();
        }

        HttpAPI.get().getSupplyList(longitude, latitude, driverCode, currentPage, sourceType
                ,sortDesc, sortType, goodsSource, goodsType, vehicleOutType, goodsWeight, address)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<SupplyResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        // The handle is kept so the next supply call can cancel this request.
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(SupplyResq supplyResq) {
                        // The response goes to the view as received, with no filtering here.
                        mView.requestSuccess(supplyResq);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.requestFailed(t);
                    }
                });
    }

    //检查是否跳转审核页
    @Override
    public void checkAuditRequest(String driverCode) {
        // Not tracked, so when checks overlap, each one reports back to the view.
        HttpAPI.get().getDriverAuthenticationUrl(driverCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<DriverAuthResq>() {
                    @Override
                    public void onRequestSuccess(DriverAuthResq authResq) {
                        mView.auditSuccess(authResq);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.auditFailed();
                    }
                });
    }

    @Override
    public void driverCount() {
        HttpAPI.get().getOnlineDriver()
            .compose(getSchedulers())
            .subscribe(new AbstractBaseSubscriber<Integer>() {
                @Override
                public void onRequestSuccess(Integer resp) {
                    mView.driverCountSuccess(resp);
                }

                // Failures are dropped: the view gets no callback when the online-driver count
                // fails.
                @Override
                public void onRequestFailed(Throwable t) {

                }
            });
    }

    @Override
    public void supplyCount() {

        HttpAPI.get().getCountDist()
            .compose(getSchedulers())
            .subscribe(new AbstractBaseSubscriber<Integer>() {
                @Override
                public void onRequestSuccess(Integer resp) {
                    mView.supplyCountSuccess(resp);
                }

                // As with driverCount, a failed supply count sends nothing to the view.
                @Override
                public void onRequestFailed(Throwable t) {

                }
            });

    }
}
