/*
 * Sends a picture URL and a card side to HttpAPI's getIdcardInfo call, then passes the
 * RecognitionResq or the error to the View given at construction. The FlowableTransformer from the
 * constructor is stored by BasePresenter and applied with compose, so the caller decides which
 * threads the request and callbacks use. Only the newest request is kept live, because each call
 * cancels the Subscription that the previous call stored in onSubscribe.
 */
package com.drarilin.mwclg_e.http.license_recognition;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.RecognitionResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class CardRecognitionPresenter extends BasePresenter implements IDCardRecognitionContract.Presenter {
    private IDCardRecognitionContract.View mView;
    private Subscription getMessageSubscription;

    public CardRecognitionPresenter(IDCardRecognitionContract.View view, FlowableTransformer schedulers) {
        super(schedulers);
        mView = view;
    }

    @Override
    public void getRecognitionInfo(String idcardPictureUrl,String idCardSide) {
        // The field is null on the first call. On later calls, cancelling stops an older reply
        // from reaching the View after a newer request has started.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getIdcardInfo(idcardPictureUrl,idCardSide)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<RecognitionResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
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
