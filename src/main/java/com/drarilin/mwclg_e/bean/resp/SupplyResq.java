package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SupplyResq implements Serializable {
    /**
     * Boxed, so it is null when absent; companyAuditStatus below is int and reads 0 instead.
     */
    public Integer auditStatus;
    public int companyAuditStatus;
    public String status;
    public String message;
    /**
     * Both read 0 when unset.
     */
    public int totalPage;
    public int currentPage;

    /**
     * Null until assigned. Each element needs an enclosing SupplyResq, since Supply is non-static.
     */
    public List<Supply> list;

    public class Supply implements Serializable{
        public int id;
        public String distCode;	//货源唯一标识
        public long biddingStarttime;	//货源开始时间
        public long biddingEndtime;	//货源截止时间
        public String pickProvinceCd;	//始发地-省
        public String pickProvince;	//始发地-省
        public String pickCity;	//始发地-市
        public long pickDate;	//直装时间
        public String receiptProvince;	//目的地-省
        public String totalVolum;	//总体积
        public String vehicleRequireDesc; //车辆需求描述
        public String goodsTypes;	//货物类型
        public String goodsTypesDesc;	//货物类型描述
        public String totalGrossWeight;	//总重量
        /**
         * String here, while DetailSupplyResq holds distFreight as float and distStatus as int.
         * Convert when copying between them.
         */
        public String distFreight; //承运单的金额	Float	非必须，企业货主才有
        public String distStatus; //订单状态
        public int matcher; //订单分类
        public String dangerousType;	//危险货物分类
        public String totalQuantity;	//总件数
        public String totalWeight;	//总净重
        public String vehicleRequire; //车辆需求
        public long distTime; //派单时间
        public int bidderRecycleTimes; //司机开货源回收次数	Integer	非必须，企业货主才有
        public String distance;//公里数
        /**
         * Boxed, so null when absent.
         */
        public Integer shipperType;
        public String safeDistance;

        public String pickArea;	//始发地-县（区或乡镇）
        public String pickAreaCd;	//始发地-县（区或乡镇）
        public String pickCityCd;	//始发地-市
        public String receiptArea;	//目的地-县（区）
        public String receiptAreaCd;	//目的地-县（区）
        public String receiptAddress;	//卸货地详细地址
        public String receiptCity;	//目的地-市
        public String pickAddress;	//装货地详细地址
        public String receiptProvinceCd;
    }
}
