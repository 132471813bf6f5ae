/*
 * Sends the three photo and face requests through HttpAPI using the schedulers given to
 * BasePresenter. Each result goes back to the matching success or failure callback on
 * WaitContract.View. All three requests share one subscription field, so starting any of them
 * cancels whichever is still running.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Wait;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.FaceResp;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscription;

public class WaitPresenter extends BasePresenter implements WaitContract.Presenter {

    private WaitContract.View mView;
    /**
     * Holds the subscription of the most recent request of any kind, stored in onSubscribe. It is
     * kept after the request finishes, and a later call cancels it again before starting.
     */
    private Subscription getMessageSubscription;

    public WaitPresenter(WaitContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        mView = view;
    }

    @Override
    public void setUploadPhotoUrl(MultipartBody.Part multipartBody) {
        // Cancelling the earlier request means only the newest reply reaches the view.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().uploadPhoto(multipartBody)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<UpLoadResq>() {

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        // Stored before any data arrives, so a following call can cancel this
                        // request while it is still in flight.
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(UpLoadResq data) {
                        mView.uploadPhotoSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.uploadPhotoFailed(e);
                    }
                });
    }

    @Override
    public void faceRecognitionUrl(String pictureLink, String pictureLink1) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().faceRecognitionUrl(pictureLink, pictureLink1)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<FaceResp>() {

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(FaceResp data) {
                        mView.faceRecognitionSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.faceRecognitionFailed(e);
                    }
                });
    }

    @Override
    public void face2Url(MultipartBody.Part multipartBody, String sourceUrl) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().faceRecognitionUrl2(multipartBody, sourceUrl)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<FaceResp>() {

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        getMessageSubscription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(FaceResp data) {
                        mView.face2Success(data);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.face2Failed(e);
                    }
                });
    }

}
