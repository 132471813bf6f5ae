/*
 * Pairs a presenter that takes a picture URL and a side string with a view that receives either
 * the recognition result or the failure.
 */
package com.drarilin.mwclg_e.http.license_recognition;

import com.drarilin.mwclg_e.bean.resp.RecognitionResq;

public interface IDCardRecognitionContract {
    interface Presenter {
        void getRecognitionInfo(String idcardPictureUrl,String idCardSide);
    }

    interface View {
        void recognitionSuccess(RecognitionResq data);

        void recognitionFailed(Throwable t);
    }
}
