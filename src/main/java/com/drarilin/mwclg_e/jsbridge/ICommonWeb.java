/*
 * The presenter side takes a ready multipart file part, and the view side is told about the upload
 * response or the error.
 */
package com.drarilin.mwclg_e.jsbridge;

import com.drarilin.mwclg_e.bean.resp.UpLoadResq;

import okhttp3.MultipartBody;

public interface ICommonWeb {
    interface Presenter {
        void getUploadPicture(MultipartBody.Part part);
    }

    interface View {
        void uploadSuccess(UpLoadResq data);
        void uploadFailed(Throwable t);
    }

}
