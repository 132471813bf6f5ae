/*
 * Runs the two network steps of a receipt report for an IReceiptContract.View: a multipart photo
 * upload and a status commit. Both go through HttpAPI and the scheduler transformer passed to the
 * constructor. The two methods keep their Subscription in one shared field and cancel whatever it
 * holds before starting a new request. Results go back to the view: upload success sends the
 * response's urls to uploadSuccess, commit success calls requestSuccess, and each failure goes to
 * its own failure callback.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.receipt;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.UploadPhotosResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import java.util.List;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscription;

public class ReceiptPresenter extends BasePresenter implements IReceiptContract.Presenter {
    public IReceiptContract.View mView;
    /**
     * Holds the most recent subscription from either method, so starting one request cancels the
     * other if it is still held.
     */
    public Subscription getMessageSubcription;

    public ReceiptPresenter(IReceiptContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        mView = view;
    }

    @Override
    public void uploadListPhotos(List<MultipartBody.Part> fileList) {
        if (getMessageSubcription != null) {
            getMessageSubcription.cancel();
        }
        HttpAPI.get()
                .uploadListPhotos(fileList)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<UploadPhotosResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        // Saved on subscribe so that the next call to either method can cancel
                        // this request.
                        getMessageSubcription = s;
                    }

                    @Override
                    public void onRequestSuccess(UploadPhotosResq uploadPhotosResq) {
                        // The urls field is passed as one string and becomes the imgUrl argument
                        // of commitReceipt.
                        mView.uploadSuccess(uploadPhotosResq.urls);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.uploadFailed(e);
                    }
                });
    }

    @Override
    public void commitReceipt(String departCode, String distCode, String waybillCode,
                              String longitude, String latitude, String address, String imgUrl,
                              String status, String remark, int ownerType) {
        // The view calls this from uploadSuccess, so at that point the field still holds the
        // upload subscription, which has already delivered its result.
        if (getMessageSubcription != null) {
            getMessageSubcription.cancel();
        }
        // The commit is sent through getAbnormalUrl. The String body is ignored, and any success
        // only triggers requestSuccess.
        HttpAPI.get()
                .getAbnormalUrl(departCode, distCode, waybillCode, longitude,
                        latitude, address, imgUrl, status, remark, ownerType)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubcription = s;
                    }

                    @Override
                    public void onRequestSuccess(String body) {
                        mView.requestSuccess();
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.requestFailed(e);
                    }
                });
    }
}
