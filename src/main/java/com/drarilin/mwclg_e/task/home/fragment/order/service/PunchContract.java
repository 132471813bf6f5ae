/*
 * Declares the status upload and waybill status query on the Presenter side and the four callbacks
 * on the View side. Only statusFailed receives the error.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.service;

import com.drarilin.mwclg_e.bean.resp.WaybillStatusResq;

/**
 * Contract between PunchService and PunchPresenter: the geofence status upload and the waybill
 * status query.
 */
public interface PunchContract {

    interface View {

        void requestSuccess(int id);

        /**
         * No Throwable is passed, so the view cannot tell why the upload failed.
         */
        void requestFailed();

        void statusSuccess(WaybillStatusResq resq);

        void statusFailed(Throwable throwable);
    }

    interface Presenter {

        void uploadStatusUrl(String departCode, String distCode, String waybillCode,
                             String longitude, String latitude, String address, String receiptUrl,
                             String currentStatus, String statusDesc, int ownerType, int id);

        void getWaybillStatus(String waybillCode);
    }
}
