/*
 * Links the data-management screens with their presenter: View lists the result callbacks a screen
 * implements, and Presenter lists the requests a screen may send. The self-info screen uses the
 * upload and modify-self-info calls and their callbacks.
 */
package com.drarilin.mwclg_e.task.data_management;

import com.drarilin.mwclg_e.bean.req.DataCompanyReq;
import com.drarilin.mwclg_e.bean.req.DataDrivingReq;
import com.drarilin.mwclg_e.bean.req.DataIDcardReq;
import com.drarilin.mwclg_e.bean.req.DataOccupationReq;
import com.drarilin.mwclg_e.bean.req.DataSelfInfoReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;

import okhttp3.MultipartBody;

public interface IDataContarct {
    /**
     * Each request has a success callback and a failure callback carrying the Throwable.
     */
    interface View {
        void uploadPhotoSuccess(UpLoadResq info);

        void uploadPhotoFailed(Throwable throwable);

        void modefySuccess();

        void modifyFailed(Throwable throwable);

        void driverInfoSuccess(DriverAuthResq info);

        void driverInfoFailed(Throwable throwable);
    }

    /**
     * Each modify call takes the request object for one section of the driver's data.
     */
    interface Presenter {
        void getDriverInfo(String id);

        /**
         * Takes a ready multipart part; the self-info screen builds it with the part name "file".
         */
        void getUploadPhoto(MultipartBody.Part body);           //upload

        void sendModifySelfInfo(DataSelfInfoReq info);

        void sendModifyCompanyInfo(DataCompanyReq info);

        void sendModifyOccupationInfo(DataOccupationReq info);

        void sendModifyIDcardInfo(DataIDcardReq info);

        void sendModifyDrivingInfo(DataDrivingReq info);
    }
}
