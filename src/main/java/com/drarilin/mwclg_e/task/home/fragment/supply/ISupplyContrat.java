package com.drarilin.mwclg_e.task.home.fragment.supply;

import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.SupplyResq;

/**
 * 供货界面UI交互控制.
 */

public interface ISupplyContrat {

    /**
     * Callbacks that receive what the Presenter requests produce: supply list data, the driver
     * audit result and two counts as plain ints.
     */
    interface View {
        /**
         * 请求成功的UI交互
         */
        void requestSuccess(SupplyResq response);

        /**
         * 请求失败的UI交互
         *
         * @param throwable throwable对象
         */
        void requestFailed(Throwable throwable);

        /**
         * 审核成功
         */
        void auditSuccess(DriverAuthResq resq);

        /**
         * 审核失败
         */
        void auditFailed();

        void supplyCountSuccess(int count);

        /**
         * 请求司机数量
         */
        void driverCountSuccess(int count);
    }

    /**
     * 业务处理
     */
    interface Presenter {
        /**
         * 获取供货消息的请求接口
         */
        void getSupplyDataRequest(
                String sendProvice, //发货省
                String sendCity, //发货市
                String recreciprocalProvice,	//收货省
                int vehicleTypes, //车型
                int goodsTypes, //货物类型
                int currpage, //当前页
                int vehicleScale, //车长
                String orderByColName, //排序字段
                String orderBySort,  //排序顺序
                String txts, //搜索关键字
                String beginDate, //开始时间
                String endDate); //结束时间

        /**
         * 审核状态
         */

        void checkAuditRequest(String driverId);

        /**
         * Returns nothing; like every request here, any result reaches the screen only through a
         * View callback.
         */
        void supplyCount();

        void driverCount();
    }
}
