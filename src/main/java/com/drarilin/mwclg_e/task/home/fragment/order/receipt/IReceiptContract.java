package com.drarilin.mwclg_e.task.home.fragment.order.receipt;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Contract for reporting a waybill or task status: upload the photos, then commit the status with
 * the returned URLs. Each Presenter call is answered through a matching Success or Failed method on
 * View.
 */
public interface IReceiptContract {

    interface View {

        void uploadSuccess(String imgUrl);

        void uploadFailed(Throwable e);

        void requestSuccess();

        void requestFailed(Throwable e);
    }

    interface Presenter {

        void uploadListPhotos(List<MultipartBody.Part> fileList);

        void commitReceipt(String departCode, String distCode, String waybillCode,
                           String longitude, String latitude, String address, String imgUrl,
                           String status, String remark, int ownerType);
    }
}
