/*
 * Lists the callbacks BiddingRecordPresenter makes into its view, and its two requests: loading
 * bid records and sending a bid success, each with its own success and failure callback.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import com.drarilin.mwclg_e.bean.resp.BidRecordResq;

import java.util.List;

/**
 * 补单/竞标的网络请求接口
 */

public interface IBiddingContract {
    interface View {

        void requestSuccess(List<BidRecordResq> response);

        void requestFailed(Throwable e);

        void sendBidSuccess();

        void sendBidFailed(Throwable e);
    }

    interface Presenter {
        void getBiddingRecord(String driverCode, Integer operation);


        void getBiddingSuccess(int biddingRecordId, String exchangeFlag);
    }
}
