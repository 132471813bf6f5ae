/*
 * Declares a contract-preview request made with driver and company codes, answered by a success or
 * a failure callback.
 */
package com.drarilin.mwclg_e.task.compact;

import com.drarilin.mwclg_e.bean.resp.FindContractResq;

public interface IPreviewContract {

    interface View{
        void requestSuccess(FindContractResq resq);

        void requestFailer(Throwable e);
    }

    interface Presenter{
        void getPreViewContractUrl(String driverCode,String companyCode);
    }
}
