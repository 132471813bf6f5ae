/*
 * Contract between the supply detail screen and its presenter: the presenter takes a distCode, and
 * the View receives either the response or the throwable.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import com.drarilin.mwclg_e.bean.resp.DetailSupplyResq;

public interface IDetailSupplyInterface {

    interface View {
        /**
         * 请求成功的UI交互
         */
        void requestSuccess(DetailSupplyResq response);

        /**
         * 请求失败的UI交互
         *
         * @param throwable throwable对象
         */
        void requestFailed(Throwable throwable);
    }

    /**
     * 业务处理
     */
    interface Presenter {
        //获取供货详情
        void getDetailSupplyInfo(String distCode);
    }
}
