/*
 * Links the record screen with its presenter: one request by driver code, answered by a success
 * callback with the list or a failure callback with the error.
 */
package com.drarilin.mwclg_e.task.calendar.record;

import com.drarilin.mwclg_e.bean.resp.CalendarRecordResq;

import java.util.List;

public interface ICalendarRecordContract {

    interface View {

        void requestSuccess(List<CalendarRecordResq.recordItem> list);

        void reqeustFailed(Throwable throwable);
    }

    interface Presenter {
        void calendarRecordUrl(String driverCode);
    }
}
