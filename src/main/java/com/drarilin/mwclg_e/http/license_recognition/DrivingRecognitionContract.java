/*
 * Pairs a presenter that takes one licence picture URL with a view that receives either the
 * recognition result or the failure.
 */
package com.drarilin.mwclg_e.http.license_recognition;

import com.drarilin.mwclg_e.bean.resp.RecognitionResq;

public interface DrivingRecognitionContract {
    interface Presenter {
        void getDrivingRecognitionInfo(String drivingLicensePicurl);
    }

    interface View {
        void recognitionSuccess(RecognitionResq data);

        void recognitionFailed(Throwable t);
    }
}
