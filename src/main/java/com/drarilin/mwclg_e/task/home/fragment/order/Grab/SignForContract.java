/*
 * Pairs the sign-for screen's requests with their outcome callbacks: every Presenter request has
 * one success and one failure method on View. Waybill lookup, acceptance code, pick code and
 * receipt commit follow this pattern, and the commit reports through solveSuccess and solveFailed.
 * Only waybillFailed receives the Throwable.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import com.drarilin.mwclg_e.bean.resp.WaybillResq;

public interface SignForContract {
    interface View {
        /**
         * Receives the whole response object unchanged.
         */
        void waybillSuccess(WaybillResq waybillResqs);

        void waybillFailed(Throwable throwable);

        void sendCodeSuccess();

        void sendCodeFailed();

        void validCodeSuccess();

        void validCodeFailed();

        void solveSuccess();

        void solveFailed();

        void sendPickCodeSuccess();

        void sendPickCodeFailed();

        void validPickSuccess();

        void validPickFailed();


    }

    interface Presenter {
        void getWaybillList(String waybillCode);

        void sendAuthCode(String waybillCode);

        void validAuthCode(String waybillCode, String code);

        /**
         * Coordinates travel as strings. ownerType is the only numeric argument.
         */
        void commitReceipt(String departCode, String distCode, String waybillCode, String longitude, String latitude, String address, String receiptUrl,
                           String trackingStatus, String statusDesc, int ownerType);


        void sendPickCode(String waybillCode);

        void validPickCode(String waybillCode, String code);

    }
}
