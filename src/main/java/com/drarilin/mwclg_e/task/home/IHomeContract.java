/*
 * Pairs each presenter request with two view callbacks: getVersionInfo with requestSucess and
 * requestFailed, getAdSignInUrl with SignInSuccess and SignInFailed, and addUrl with AddSuccess
 * and AddFailed.
 */
package com.drarilin.mwclg_e.task.home;

import com.drarilin.mwclg_e.bean.resp.HomeSignInResq;
import com.drarilin.mwclg_e.bean.resp.SignInResq;
import com.drarilin.mwclg_e.bean.resp.VersionResq;

public interface IHomeContract {
    interface View{
        void requestSucess(VersionResq versionResq);
        void requestFailed();
        void SignInSuccess(HomeSignInResq resq);
        void SignInFailed(Throwable e);
        void AddSuccess(SignInResq signInResq);
        void AddFailed(Throwable e);
    }
    interface  Presenter{
        void getVersionInfo();

        void getAdSignInUrl(String code);

        void addUrl(String driverCode);
    }
}
