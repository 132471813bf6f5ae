/*
 * Vehicle requirement query with load state, total volume, total weight and dangerous-goods type,
 * all held as strings. Like WeatherReq, it does not implement Serializable.
 */
package com.drarilin.mwclg_e.bean.req;

public class VehicleReq {
    /**
     * 车辆承载状态
     */
    public String vehicleRequire;
    /**
     * 总体积
     */
    public String totalVolum;
    /**
     * 总重量
     */
    public String totalWeight;
    /**
     * 危险品种类（易燃、易爆、腐蚀性）默认传 0
     */
    public String dangerousType;
    /**
     * 司机编号
     */
    public String driverCode;

}
