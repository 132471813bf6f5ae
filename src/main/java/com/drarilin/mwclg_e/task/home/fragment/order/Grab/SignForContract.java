package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import com.drarilin.mwclg_e.bean.resp.WaybillResq;

/**
 * Each Presenter request has its own success/failure pair on View. commitReceipt reports through
 * solveSuccess or solveFailed.
 */
public interface SignForContract {
    interface View {
        void waybillSuccess(WaybillResq waybillResqs);

        /**
         * This is the only failure callback that receives the cause; the others take no arguments.
         */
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
        void getWaybillList(String driverId);

        void sendAuthCode(String mobile);

        void validAuthCode(String mobile, String code);

        /**
         * Coordinates travel as strings. trailerId is the only numeric argument.
         */
        void commitReceipt(String driverId, String orderCode, String orderId, String phone, String longitude, String latitude, String abnormalReason,
                           String province, String city, int trailerId);


        void sendPickCode(String mobile);

        void validPickCode(String mobile, String code);

    }
}
