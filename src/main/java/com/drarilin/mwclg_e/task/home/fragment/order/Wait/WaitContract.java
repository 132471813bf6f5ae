/*
 * Defines the calls between WaitFragment and WaitPresenter. The presenter sends a photo upload, a
 * link-to-link face comparison or a photo-to-reference comparison, and the view gets one success
 * or failure callback for each request.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Wait;

import com.drarilin.mwclg_e.bean.resp.FaceResp;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;

import okhttp3.MultipartBody;

public interface WaitContract {

    interface View {

        void uploadPhotoSuccess(UpLoadResq mData);

        void uploadPhotoFailed(Throwable e);

        void faceRecognitionSuccess(FaceResp mData);

        void faceRecognitionFailed(Throwable e);

        void face2Success(FaceResp mData);

        void face2Failed(Throwable e);

    }

    interface Presenter {

        void setUploadPhotoUrl(MultipartBody.Part multipartBody);

        void faceRecognitionUrl(String pictureLink, String pictureLink1);

        void face2Url(MultipartBody.Part multipartBody, String sourceUrl);

    }
}
