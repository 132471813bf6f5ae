/*
 * Holds one bid record: the bidding driver, chosen plate, escort, price and distance, plus a
 * nested WaybillDist with the route and cargo summary. Price and distance are Strings, so any
 * arithmetic on them needs parsing first.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class BidRecordResq implements Serializable {
    public int id;
    public WaybillDist waybillDist;
    public String distCode;  //承运单号
    public String driverName;  //竞价司机
    public String vehicleNum;  //选中车牌号
    public String price;  //出价
    public String distance;  //公里
    public long biddingEndTime;  //出价截止时间
    public String escortName;
    public boolean buttonState;

    /**
     * A non-static inner class. Its biddingEndtime differs from the outer biddingEndTime only in
     * letter case, and the two are separate fields.
     */
    public class WaybillDist implements Serializable{
        public long biddingEndtime;  //货源截止时间
        public long biddingConfirmTime;  //确认选择时间
        public String goodsTypes; //货物类型
        public String totalGrossWeight;  //总重量
        public String totalVolum;  //总体积
        public String vehicleRequire;//车辆需求
        public String pickProvince;
        public String pickCity;
        public String pickArea;
        public String pickAddress;
        public String receiptProvince;
        public String receiptCity;
        public String receiptArea;
        public String receiptAddress;
    }
}
