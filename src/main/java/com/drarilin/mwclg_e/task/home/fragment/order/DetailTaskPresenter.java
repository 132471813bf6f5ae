/*
 * Loads one task's detail for the view. Each getTaskDetailUrl call cancels the previous request if
 * one is stored. It then fetches the detail by departCode through HttpAPI, using the schedulers
 * from BasePresenter, and passes either the response or the error to the view.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class DetailTaskPresenter extends BasePresenter implements IDetailTaskContract.Presenter {
    public IDetailTaskContract.View mView;
    public Subscription getMessageSubscription;

    public DetailTaskPresenter(IDetailTaskContract.View tview, FlowableTransformer tFlowableTransformer) {
        super(tFlowableTransformer);
        mView = tview;
    }

    @Override
    public void getTaskDetailUrl(String departCode) {
        // Cancelling first means only the newest request can deliver a result to the view.
        if (getMessageSubscription!=null){
            getMessageSubscription.cancel();
        }
        HttpAPI.get()
                .getTaskDetail(departCode)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<TaskDetailResq>() {
                    @Override
                    public void onSubscribe(Subscription useSubscription) {
                        super.onSubscribe(useSubscription);
                        // The subscription is stored so the next call can cancel this request.
                        // super runs first so the base subscriber's own handling is kept.
                        getMessageSubscription = useSubscription;
                    }

                    @Override
                    public void onRequestSuccess(TaskDetailResq taskDetailResq) {
                        mView.detailSuccess(taskDetailResq);
                    }

                    @Override
                    public void onRequestFailed(Throwable e) {
                        mView.detailFailed(e);
                    }
                });
    }
}
