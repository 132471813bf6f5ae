package com.drarilin.mwclg_e.task.home.fragment.order;

import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;

/**
 * Contract for the task detail screen. The view receives either the parsed detail or the error.
 */
public interface IDetailTaskContract {
    interface View{
        void detailSuccess(TaskDetailResq taskDetailResq);

        void detailFailed(Throwable throwable);
    }

    interface Presenter{
        /**
         * Takes the departCode of the task whose detail is loaded.
         */
        void getTaskDetailUrl(String departCode);
    }
}
