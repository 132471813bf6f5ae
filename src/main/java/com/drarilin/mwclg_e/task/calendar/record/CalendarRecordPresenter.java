/*
 * Loads the calendar record list for a driver code through HttpAPI's getExchangeListUrl and passes
 * either the list or the error to the view. Each new call cancels the subscription recorded by the
 * previous one, so an earlier unfinished request does not report back.
 */
package com.drarilin.mwclg_e.task.calendar.record;

import com.drarilin.mwclg_e.base.BasePresenter;
import com.drarilin.mwclg_e.bean.resp.CalendarRecordResq;
import com.drarilin.mwclg_e.http.AbstractBaseSubscriber;
import com.drarilin.mwclg_e.http.HttpAPI;

import io.reactivex.FlowableTransformer;

import java.util.List;

import org.reactivestreams.Subscription;

public class CalendarRecordPresenter extends BasePresenter implements ICalendarRecordContract.Presenter {
    private ICalendarRecordContract.View mView;
    /**
     * Set in onSubscribe of each request; null before the first call.
     */
    private Subscription getMessageSubscripion;

    public CalendarRecordPresenter(ICalendarRecordContract.View mView, FlowableTransformer transformer) {
        super(transformer);
        this.mView = mView;
    }

    /**
     * 签到记录
     * @param driverCode
     */
    @Override
    public void calendarRecordUrl(String driverCode) {
        if (getMessageSubscripion != null) {
            getMessageSubscripion.cancel();
        }

        // The request passes through the transformer given to BasePresenter;
        // CalendarRecordActivity supplies its own getSchedulers result.
        HttpAPI.get().getExchangeListUrl(driverCode).compose(getSchedulers()).subscribe(new AbstractBaseSubscriber<List<CalendarRecordResq.recordItem>>() {
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
                getMessageSubscripion = s;
            }

            @Override
            public void onRequestSuccess(List<CalendarRecordResq.recordItem> list) {
                mView.requestSuccess(list);
            }

            @Override
            public void onRequestFailed(Throwable t) {
                mView.reqeustFailed(t);
            }
        });
    }
}
