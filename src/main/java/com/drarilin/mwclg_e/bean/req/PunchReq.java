/*
 * Check-in record for one status step of a trip, with coordinates as strings and identifiers for
 * the booking, waybill and shift. id is a boxed Integer and may stay null, while flag is an int
 * and defaults to 0.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class PunchReq implements Serializable {
    /**
     * 当前状态: INIT,PICK_UP,PARK,DEPART,ARRIVAL,SIGN
     */
    public String currentStatus;
    /***
     * 纬度
     */
    public String latitude;
    /*
     * 经度
     */
    public String longitude;
    /**
     * 预约单号
     */
    public String departCode;
    /**
     * 运单号
     */
    public String waybillCode;
    /**
     * 班次编号
     */
    public String distCode;

    /**
     * 交车/取车任务记录表id
     */
    public Integer id;
    /**
     * 扫码①/无码②
     */
    public int flag;
}
