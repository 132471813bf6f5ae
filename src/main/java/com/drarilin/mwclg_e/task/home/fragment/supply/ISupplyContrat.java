/*
 * Contract between the supply list screen and its presenter. The presenter takes the paged,
 * filtered supply query, an audit check by driver code, and two count requests. The View receives
 * the supply response or a failure, the audit result or a failure, and two integer counts.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.SupplyResq;

/**
 * 供货界面UI交互控制.
 */

public interface ISupplyContrat {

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
                String longitude, //经度
                String latitude, //纬度
                String driverCode, //司机唯一标识
                int currentPage, //当前页
                int sourceType, //货源类型筛选
                int sortDesc, //距离or时间排序
                int sortType, //顺序or倒序
                String goodsSource, //货源资质筛选
                String goodsType, //货物类型
                String vehicleOutType, //车辆类型过滤
                String goodsWeight, //吨位过滤
                String address); //查询地址名

        /**
         * 审核状态
         */

        void checkAuditRequest(String driverCode);

        /**
         * Takes no arguments, unlike getSupplyDataRequest; the View declares a matching
         * supplyCountSuccess(int) callback.
         */
        void supplyCount();

        void driverCount();
    }
}
