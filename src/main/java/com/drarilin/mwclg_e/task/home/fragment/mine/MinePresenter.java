/*
 * Fetches the driver's profile over HTTP and hands the result or the error to the view given at
 * construction, cancelling any earlier fetch so only the latest request reports back.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.MineResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

/**
 * 我的页面获取信息Presenter
 */

public class MinePresenter extends BasePresenter implements IMineContract.Presenter {
    /**
     * Subscription of the most recent request, captured in onSubscribe; it is null until the first
     * request starts.
     */
    public Subscription getSubscripion;
    public IMineContract.View mView;

    public MinePresenter(IMineContract.View view, FlowableTransformer schedulersTransformer) {
        super(schedulersTransformer);
        mView = view;
    }

    @Override
    public void getSelfInfoUrl(String driverCode) {
        if (getSubscripion != null) {
            getSubscripion.cancel();
        }
        // The transformer from BasePresenter is applied before subscribing; the callbacks forward
        // to mView without touching the data.
        HttpAPI.get().getSelfInfoUrl(driverCode).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<MineResq>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getSubscripion = s;
            }

            @Override
            public void onRequestSuccess(MineResq data) {
                mView.requestSuccess(data);
            }

            @Override
            public void onRequestFailed(Throwable e) {
                mView.requestFailed(e);
            }
        });
    }

}
