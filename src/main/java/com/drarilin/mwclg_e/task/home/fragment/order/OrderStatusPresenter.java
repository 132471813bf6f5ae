/*
 * Fetches the status entries of one waybill over HTTP and hands the list, or the error, to the
 * view given in the constructor. Each call to getWaybillStatusUrl cancels the subscription of the
 * previous call before starting a new request, so the presenter keeps at most one request running
 * at a time.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.TaskStatusResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import java.util.List;

import org.reactivestreams.Subscription;

public class OrderStatusPresenter extends BasePresenter implements IOrderStatusContarct.Presenter {

    public IOrderStatusContarct.View mView;
    public Subscription getMessageSubcription;

    public OrderStatusPresenter(IOrderStatusContarct.View view, FlowableTransformer flowableTransformer) {
        super(flowableTransformer);
        mView = view;
    }

    @Override
    public void getWaybillStatusUrl(String waybillCode) {
        // Null before the first request; after that it holds the last request's subscription,
        // cancelled here so an earlier, slower reply stops being delivered after a newer request
        // starts.
        if (getMessageSubcription != null) {
            getMessageSubcription.cancel();
        }
        HttpAPI.get().getWaybillStatusUrl(waybillCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<List<TaskStatusResq>>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        // Kept after the base class has handled it, so the next call can cancel
                        // this request.
                        getMessageSubcription = subscription;
                    }

                    @Override
                    public void onRequestSuccess(List<TaskStatusResq> result) {
                        mView.requestSuccess(result);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        mView.requestFailed(t);
                    }
                });
    }


}
