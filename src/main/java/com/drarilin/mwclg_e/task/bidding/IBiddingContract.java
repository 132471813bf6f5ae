/*
 * Defines the contract between the bidding presenter and the screens it serves. The Presenter
 * requests the driver, vehicle and escort lists, and places the bid order. The View gets a success
 * callback with a typed list, or a Throwable, for each request, plus a result callback for the
 * order.
 */
package com.drarilin.mwclg_e.task.bidding;

import com.drarilin.mwclg_e.bean.resp.DriverResq;
import com.drarilin.mwclg_e.bean.resp.EscortResq;
import com.drarilin.mwclg_e.bean.resp.VehicleResq;

import java.util.List;

public interface IBiddingContract {
    /**
     * Each request takes the codes and filters as plain Strings, numeric values such as price and
     * coordinates included.
     */
    interface Presenter {

        //获取司机信息
        void getDriverInfoUrl(String driverCode, String dangerousType);

        //获取车辆信息
        void getVehicleInfoUrl(String driverCode, String dangerousType, String totalWeight, String totalVolum, String vehicleRequire, String goodsTypes);

        //获取押运员信息
        void getSupercargoInfoUrl(String driverCode, String dangerousType);

        //竞标下单
        void getBiddingInfoUrl(String distCode, String driverCode, String assignDriverCode, String vehicleCode, String escortCode, String price, String longitude, String latitude, String qualifCertUploadFlag, String vtlPlateColor, String returnFlag);
    }

    /**
     * Each request type has its own success and failure methods, so a screen can leave the ones it
     * never triggers empty.
     */
    interface View {
        //获取信息成功
        void driverRequestSuccess(List<DriverResq> driverResqList);

        void vehicleRequestSuccess(List<VehicleResq> vehicleResqList);

        void supercargoRequestSuccess(List<EscortResq> escortResqList);

        //获取信息失败
        void driverRequestFailed(Throwable throwable);

        void vehicleRequestFailed(Throwable throwable);

        void supercargoRequestFailed(Throwable throwable);

        //下单成功
        void biddingSuccess();

        //下单失败
        void biddingFailed(Throwable throwable);
    }
}
