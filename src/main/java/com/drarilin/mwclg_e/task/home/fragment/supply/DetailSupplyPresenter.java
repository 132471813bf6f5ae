/*
 * Fetches the detail of one supply entry by distCode and hands the outcome to the View. Each call
 * first cancels the subscription from the previous call, then subscribes to HttpAPI's request
 * through the scheduler transformer given to the constructor. On success the response goes to
 * mView.requestSuccess, and on failure the throwable goes to mView.requestFailed.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.DetailSupplyResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

/**
 * 业务逻辑实现.
 */

public class DetailSupplyPresenter extends BasePresenter implements IDetailSupplyInterface.Presenter {

    /**
     * MVP中的View接口引用，用于回调View层需要展示的内容
     */
    public IDetailSupplyInterface.View mView;
    /**
     * 网络数据请求的订阅对象，用于取消订阅
     */
    private Subscription getMessageSubscription;

    public DetailSupplyPresenter(IDetailSupplyInterface.View mView, FlowableTransformer schedulers) {
        super(schedulers);
        this.mView = mView;
    }

    @Override
    public void getDetailSupplyInfo(String distCode) {
        // Cancelling the earlier request means only the latest distCode's result can reach the
        // View.
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }
        HttpAPI.get().getSupplyDetailUrl(distCode).compose(getSchedulers()).subscribe(new
                AbstractBaseSubscriber<DetailSupplyResq>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        // The subscription is stored so the next getDetailSupplyInfo call can
                        // cancel it.
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(DetailSupplyResq detailSupplyResq) {
                        mView.requestSuccess(detailSupplyResq);
                    }

                    @Override
                    public void onRequestFailed(Throwable throwable) {
                        mView.requestFailed(throwable);
                    }
                });
    }
}
