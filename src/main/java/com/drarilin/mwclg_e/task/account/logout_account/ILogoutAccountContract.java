/*
 * Links the logout view, which receives success or failure, to the presenter that sends the
 * request.
 */
package com.drarilin.mwclg_e.task.account.logout_account;

/**
 * 注销账号
 */
public interface ILogoutAccountContract {

    interface View{
        void requestSuccess();
        void requestFailed();
    }

    interface Presenter{
        void setLogoutUrl(String strLoginName);

    }
}
