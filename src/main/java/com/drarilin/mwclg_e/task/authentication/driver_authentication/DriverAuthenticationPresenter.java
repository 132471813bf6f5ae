/*
 * Sends the driver authentication requests to the server and reports each result to the view.
 * Every method follows one pattern: cancel the subscription held in getMessageSubscription, build
 * the call through HttpAPI, apply the scheduler transformer, subscribe, and store the new
 * subscription in onSubscribe. All five requests share that one field, so starting any request
 * cancels whichever one this presenter last started. The info, aptitude and pay submissions all
 * report through DriverInfoSuccess and DriverInfoFailed.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.req.DriverAptitudeReq;
import com.drarilin.mwclg_e.bean.req.DriverInfoReq;
import com.drarilin.mwclg_e.bean.req.DriverPayReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscription;

public class DriverAuthenticationPresenter extends BasePresenter implements IDriverAuthenticationContarct.Presenter {
    /**
     * Receives every callback; the activity and PayAuthFragment each pass themselves in here.
     */
    public IDriverAuthenticationContarct.View mView;
    /**
     * Subscription of the latest request of any kind; null until the first request subscribes.
     */
    public Subscription getMessageSubscription;

    public DriverAuthenticationPresenter(IDriverAuthenticationContarct.View view, FlowableTransformer flowableTransformer) {
        super(flowableTransformer);
        mView = view;
    }

    @Override
    public void requestUploadUrl(MultipartBody.Part part) {
        // Cancels the previous request, whatever its kind, before this one starts.
        if (null != getMessageSubscription) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .uploadPhoto(part)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<UpLoadResq>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        // Stored on subscription so the next call on this presenter can cancel
                        // this request.
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(UpLoadResq data) {
                        mView.uploadUrlSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.uploadUrlFailed(e);
                    }
                });

    }

    @Override
    public void requestDriverInfo(String code) {
        if (null != getMessageSubscription) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .getDriverAuthenticationUrl(code)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<DriverAuthResq>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(DriverAuthResq data) {
                        mView.getDriverInfoSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.getDriverInfoFailse(e);
                    }
                });
    }

    @Override
    public void uploadDriverInfo(DriverInfoReq mReq) {
        if (null != getMessageSubscription) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .uploadDriverAuthenticationUrl(mReq)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(String data) {
                        mView.DriverInfoSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.DriverInfoFailed(e);
                    }
                });

    }

    @Override
    public void uploadDriverAptitude(DriverAptitudeReq mReq) {
        if (null != getMessageSubscription) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .uploadDriverAptitudeUrl(mReq)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(String data) {
                        mView.DriverInfoSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.DriverInfoFailed(e);
                    }
                });

    }

    @Override
    public void uoloadDriverPay(DriverPayReq mReq) {
        if (null != getMessageSubscription) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .uploadDriverPayUrl(mReq)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(String data) {
                        mView.DriverInfoSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.DriverInfoFailed(e);
                    }
                });

    }


}
