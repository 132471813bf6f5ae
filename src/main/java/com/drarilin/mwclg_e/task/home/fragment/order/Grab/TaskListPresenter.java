/*
 * Loads one page of a driver's tasks through HttpAPI and passes the single response to four view
 * callbacks: grab, wait, finish and cancel. Like the sign-for presenter, each call cancels the
 * previous request through the stored subscription before starting.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import org.reactivestreams.Subscription;

public class TaskListPresenter extends BasePresenter implements ITaskListContract.Presenter {
    /**
     * Public, and cancelled at the start of every call, so only the latest page request reaches
     * the view.
     */
    public Subscription getMessageSubscription;
    public ITaskListContract.View mView;

    public TaskListPresenter(ITaskListContract.View view, FlowableTransformer schedulersTransformer) {
        super(schedulersTransformer);
        this.mView = view;
    }

    @Override
    public void getTaskListUrlGrab(String driverCode, Integer departStatus, String multiDepartStatus, Integer exStatus, Integer pageNum
            , Integer pageSize, String isAsc) {
        if (getMessageSubscription != null) {
            getMessageSubscription.cancel();
        }

        // Passes the status filters and paging values straight through to the request.
        HttpAPI.get().getTaskListUrl( driverCode, departStatus, multiDepartStatus, exStatus, pageNum,  pageSize)
                .compose(getSchedulers())
                .subscribe(new AbstractBaseSubscriber<TaskItemResq>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        getMessageSubscription = s;
                    }

                    @Override
                    public void onRequestSuccess(TaskItemResq taskItemResq) {
                        // All four callbacks receive the same object in this order, so each list
                        // must pick out its own tasks.
                        mView.questGrabSuccess(taskItemResq);
                        mView.questWaitSuccess(taskItemResq);
                        mView.questFinishSuccess(taskItemResq);
                        mView.questCancleSuccess(taskItemResq);
                    }

                    @Override
                    public void onRequestFailed(Throwable t) {
                        // A single failure callback serves all four lists.
                        mView.questFailed(t);
                    }
                });

    }

}
