/*
 * Defines the requests the driver authentication presenter sends and the callbacks a view
 * implements to receive their results. Each request has its own success and failure callback. The
 * exception is the info, aptitude and pay submissions, which share DriverInfoSuccess and
 * DriverInfoFailed.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import com.drarilin.mwclg_e.bean.req.DriverAptitudeReq;
import com.drarilin.mwclg_e.bean.req.DriverInfoReq;
import com.drarilin.mwclg_e.bean.req.DriverPayReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;

import okhttp3.MultipartBody;

public interface IDriverAuthenticationContarct {
    interface View {



        void uploadUrlSuccess(UpLoadResq data);

        void uploadUrlFailed(Throwable e);

        void getDriverInfoSuccess(DriverAuthResq data);

        void getDriverInfoFailse(Throwable e);

        /**
         * Called after any of the three submissions succeeds; carries no data.
         */
        void DriverInfoSuccess();

        void DriverInfoFailed(Throwable e);


    }

    interface Presenter {
        void requestUploadUrl(MultipartBody.Part part);

        void requestDriverInfo(String code);

        void uploadDriverInfo(DriverInfoReq mReq);

        void uploadDriverAptitude(DriverAptitudeReq mReq);

        void uoloadDriverPay(DriverPayReq payReq);
    }
}
