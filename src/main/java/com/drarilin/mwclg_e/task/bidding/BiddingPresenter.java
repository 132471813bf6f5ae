/*
 * Runs the bidding screen's network requests and reports each result to the view: driver list,
 * escort list, vehicle list and bid submission. Each method cancels whatever request is tracked in
 * getMessageSubscription, then starts a new HttpAPI call passed through the scheduler transformer
 * from BasePresenter, then records the new subscription once it arrives. Because all four share
 * that one field, starting any request cancels an unfinished earlier one of any kind; for example,
 * a vehicle query started before the driver list returns cancels the driver query. Results come
 * through AbstractBaseSubscriber's onRequestSuccess and onRequestFailed, and each is forwarded to
 * its own view callback.
 */
package com.drarilin.mwclg_e.task.bidding;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.DriverResq;
import com.drarilin.mwclg_e.bean.resp.EscortResq;
import com.drarilin.mwclg_e.bean.resp.VehicleResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import java.util.List;

import org.reactivestreams.Subscription;

public class BiddingPresenter extends BasePresenter implements IBiddingContract.Presenter {
    /**
     * Receives every result; each callback passes its data straight to it.
     */
    private IBiddingContract.View mView;
    /**
     * Subscription of the most recently started request, shared by all four methods. Cancelling it
     * is how a new request stops the previous one.
     */
    private Subscription getMessageSubscription;

    public BiddingPresenter(IBiddingContract.View view, FlowableTransformer transformer) {
        // The transformer goes to BasePresenter, whose getSchedulers() applies it to every request
        // below.
        super(transformer);
        this.mView = view;
    }

    @Override
    public void getDriverInfoUrl(String driverCode, String dangerousType) {
        // Cancelling the earlier request should stop its stale response from reaching the view
        // once a newer request starts. It is harmless if that request already finished.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getPartnerInfo(driverCode, dangerousType)
                .compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<List<DriverResq>>() {
            @Override
            public void onSubscribe(Subscription s) {
                // The superclass handles the subscription first, then it is kept so the next
                // request can cancel it.
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(List<DriverResq> data) {
                // The list is passed on unchanged; null or empty results are the view's to handle.
                mView.driverRequestSuccess(data);
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.driverRequestFailed(throwable);
            }
        });
    }

    @Override
    public void getSupercargoInfoUrl(String driverCode, String dangerousType) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        // Same cancel-and-replace pattern as the driver query, with the escort endpoint and its
        // own view callbacks.
        HttpAPI.get().getEscortInfo(driverCode, dangerousType)
                .compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<List<EscortResq>>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(List<EscortResq> data) {
                mView.supercargoRequestSuccess(data);
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.supercargoRequestFailed(throwable);
            }
        });
    }


    /**
     * Same pattern for vehicles. Weight, volume, vehicle requirement and goods types are sent to
     * the API as strings, without checks here.
     */
    @Override
    public void getVehicleInfoUrl(String driverCode, String dangerousType, String totalWeight, String totalVolum,
                                  String vehicleRequire, String goodsTypes) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getVehicleInfo(driverCode, dangerousType, totalWeight, totalVolum,
                vehicleRequire, goodsTypes).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<List<VehicleResq>>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(List<VehicleResq> data) {
                mView.vehicleRequestSuccess(data);
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.vehicleRequestFailed(throwable);
            }
        });
    }


    /**
     * Submits the bid. Price, coordinates and flags are all passed through as strings, unvalidated
     * at this point.
     */
    @Override
    public void getBiddingInfoUrl(String distCode, String driverCode, String assignDriverCode,
                                  String vehicleCode, String escortCode, String price,
                                  String longitude, String latitude, String qualifCertUploadFlag,
                                  String vtlPlateColor, String returnFlag) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getbiddingUrl(distCode, driverCode, assignDriverCode,
                vehicleCode, escortCode, price,
                longitude, latitude, qualifCertUploadFlag,
                vtlPlateColor, returnFlag).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscription = s;
            }

            @Override
            public void onRequestSuccess(String data) {
                // The response body string is ignored; the view only learns that the bid was
                // accepted.
                mView.biddingSuccess();
            }

            @Override
            public void onRequestFailed(Throwable throwable) {
                mView.biddingFailed(throwable);
            }
        });
    }



}
