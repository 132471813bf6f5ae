/*
 * Pairs the calendar screen's callbacks with the presenter's three requests. Each request has one
 * success callback and one failure callback on View, and only detailFailed receives the error.
 */
package com.drarilin.mwclg_e.task.calendar;

import com.drarilin.mwclg_e.bean.resp.SignInDetailResq;
import com.drarilin.mwclg_e.bean.resp.SignInResq;

public interface ICalendarContract {

    interface View {

        void detailSuccess(SignInDetailResq resq);

        void detailFailed(Throwable throwable);

        /**
         * 签到
         * @param resq
         */
        void addSuccess(SignInResq resq);

        void addFailed();

        void signInCountSuccess(Integer count);

        void signInCountFailed();
    }

    interface Presenter {

        void getDetailUrl(String driverId, String date);

        void addSignInUrl(String driverCode);

        void getSignInCount();
    }
}
