/*
 * Links the waybill status screen to its presenter: the presenter loads status entries by waybill
 * code, and the view receives either the list or the error.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import com.drarilin.mwclg_e.bean.resp.TaskStatusResq;

import java.util.List;

public interface IOrderStatusContarct {
    interface View{
        void requestSuccess(List<TaskStatusResq> taskStatusResq);
        void requestFailed(Throwable t);
    }

    interface Presenter{
        /**
         * Takes the waybillCode whose status list is loaded.
         */
        void getWaybillStatusUrl(String waybillCode);
    }
}
