/*
 * Declares the view callbacks and presenter requests for querying an exchange condition and
 * exchanging a score. ExchangePresenter implements the presenter side.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

/**
 * The failure callbacks carry no error.
 */
public interface ExchangeConditionContract {

    interface View {

        void queryConditionSuccess(Integer resp);

        void queryConditionFailed();

        void exchangeScoreSuccess();

        void exchangeScoreFailed();
    }

    interface Presenter {

        void getQueryUrl(String driverCode, String distCode);

        void exchangeScoreUrl(String driverCode, String departCode);
    }
}
