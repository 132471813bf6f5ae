package com.drarilin.mwclg_e.task;

/**
 * Contract between SplashActivity and SplashPresenter. The presenter reports the authentication
 * check back only through View.
 */
public interface ISplashContract {

    /**
     * SplashActivity 的View层接口
     */
    interface View {

        /**
         * 网络请求成功
         *
         * @param result the result
         */
        void requestSuccess(Boolean result);

        /**
         *  网络请求失败
         * @param throwable
         */
        void requestFailed(Throwable throwable);
    }

    interface Presenter {

        /**
         * Gets is authentication.
         *
         * @param driverCode the driver code
         */
        void getIsAuthentication(String driverCode);
    }
}
