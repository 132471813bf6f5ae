/*
 * Contract between the task-list presenter and its view: the presenter asks for a page of a
 * driver's tasks filtered by status, and the view gets one success callback per tab kind or a
 * failure.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import com.drarilin.mwclg_e.bean.resp.TaskItemResq;

public interface ITaskListContract {

    interface View{
        void questGrabSuccess(TaskItemResq taskItemResq);

        void questWaitSuccess(TaskItemResq taskItemResq);

        void questFinishSuccess(TaskItemResq taskItemResq);

        void questCancleSuccess(TaskItemResq taskItemResq);

        void questFailed(Throwable e);

    }

    interface Presenter{

        /**
         * multiDepartStatus is a comma-separated string, for example "3,13".
         */
        void getTaskListUrlGrab(String driverCode, Integer departStatus, String multiDepartStatus, Integer exStatus, Integer pageNum, Integer pageSize, String isAsc);

    }
}
