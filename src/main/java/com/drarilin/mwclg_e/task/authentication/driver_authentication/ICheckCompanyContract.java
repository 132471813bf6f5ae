/*
 * Pairs the company-name check request with the two callbacks that take its result: success with a
 * CompanyResq, or failure with the error.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import com.drarilin.mwclg_e.bean.resp.CompanyResq;

public interface ICheckCompanyContract {
    interface View {
        void checkSuccess(CompanyResq data);

        void checkFailed(Throwable e);
    }

    interface Presenter {
        void getCheckCompanyName(String name);
    }
}
