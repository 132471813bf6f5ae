/*
 * Uploads one prepared multipart part through HttpAPI's uploadPhoto and passes the UpLoadResq or
 * the error to the View. The FlowableTransformer given to the constructor is applied with compose
 * to choose threads. The Subscription saved in onSubscribe is what the next call cancels, so at
 * most one upload stays live.
 */
package com.drarilin.mwclg_e.jsbridge;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import okhttp3.MultipartBody;

import org.reactivestreams.Subscription;

public class CommonWebPresenter extends BasePresenter implements ICommonWeb.Presenter {

    private Subscription getMessageSubscription;
    public ICommonWeb.View mView;
    public CommonWebPresenter(ICommonWeb.View view, FlowableTransformer schedulers) {
        super(schedulers);
        mView = view;
    }

    @Override
    public void getUploadPicture(MultipartBody.Part part) {
        // A second upload started before the first finishes cancels the first, and only the second
        // one reports back. The field is null before the first call.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().uploadPhoto(part)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<UpLoadResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(UpLoadResq resp) {
                        mView.uploadSuccess(resp);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.uploadFailed(t);
                    }
                });
    }

}
