/*
 * Sends one licence picture URL to HttpAPI's getDrivingLicenseInfo and passes the RecognitionResq
 * or the error to the View supplied at construction. The schedulers transformer goes to
 * BasePresenter and is applied with compose, so threading is decided by the caller. As in the ID
 * card presenter, a single Subscription field links calls: onSubscribe stores it, and the next
 * call cancels it first.
 */
package com.drarilin.mwclg_e.http.license_recognition;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.RecognitionResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class DrivingRecognitionPresenter extends BasePresenter implements DrivingRecognitionContract.Presenter {
    private DrivingRecognitionContract.View mView;
    private Subscription getMessageSubscription;

    public DrivingRecognitionPresenter(DrivingRecognitionContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        mView = view;
    }

    @Override
    public void getDrivingRecognitionInfo(String drivingLicensePicUrl) {
        // Cancelling the stored subscription means two quick calls produce only one callback, from
        // the second request. The field is still null before the first subscribe.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getDrivingLicenseInfo( drivingLicensePicUrl)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<RecognitionResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        // Kept so the next call to getDrivingRecognitionInfo can cancel this
                        // request.
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(RecognitionResq resp) {
                        mView.recognitionSuccess(resp);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.recognitionFailed(t);
                    }
                });
    }
}
