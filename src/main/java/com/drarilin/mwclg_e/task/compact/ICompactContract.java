/*
 * Defines the callbacks the compact screen receives: one success and one failure for each of the
 * three presenter requests, which are the company list, the company upload and the contract
 * lookup.
 */
package com.drarilin.mwclg_e.task.compact;

import com.drarilin.mwclg_e.bean.req.CompanyReq;
import com.drarilin.mwclg_e.bean.resp.CompanyResq;
import com.drarilin.mwclg_e.bean.resp.FindContractResq;

import java.util.List;

public interface ICompactContract {

    interface View {
        void getCompanySuccess(List<CompanyResq> companyList);

        void getCompanyFailed();

        void uploadCompanySuccess();

        void uploadCompanyFailed(Throwable e);

        void findContractSuccess(FindContractResq resq);

        void findContractFailed(Throwable e);
    }

    interface Presenter {
        void getCompanyUrl();

        void uploadCompanyUrl(CompanyReq req);

        void findContractUrl(String driverCode, String companyCode);
    }
}
