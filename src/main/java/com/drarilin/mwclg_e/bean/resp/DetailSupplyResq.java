package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Waybill and GoodsList are non-static inner classes, so each needs an enclosing DetailSupplyResq
 * to be built.
 */
public class DetailSupplyResq implements Serializable {
    public String distCode;	//货源唯一标识
    public int id;
    public long biddingStarttime;	//货源开始时间
    public long biddingEndtime;	//货源截止时间
    /**
     * Spelled pickProbinceCd here, while SupplyResq.Supply uses pickProvinceCd, so the two do not
     * line up by name.
     */
    public String pickProbinceCd;	//始发地-省
    public String pickProvince;	//始发地-省
    public String pickCity;	//始发地-市
    public String pickAreaCd;	//始发地-县
    public String pickArea;	//始发地-县
    public long pickDate;	//直装时间
    public String pickAddress;	//装货地详细地址
    public String receiptProvinceCd;	//目的地-省
    public String receiptProvince;	//目的地-省
    public String receiptCityCd;	//目的地-市
    public String receiptCity;	//目的地-市
    public String receiptAreaCd;	//目的地-县
    public String receiptArea;	//目的地-县
    public String receiptAddress;	//卸货地详细地址
    public String totalVolum;	//总体积
    public String vehicleRequire; //车辆需求
    public String vehicleRequireDesc; //车辆需求描述
    /**
     * Primitive float, so it reads 0 both when unset and when absent for non-enterprise shippers.
     * SupplyResq.Supply holds this value as a String.
     */
    public float distFreight; //承运单的金额	Float	非必须，企业货主才有
    public int distStatus; //订单状态
    public long distTime; //派单时间
    public int matcher; //订单分类
    public String totalQuantity;	//总件数
    public String totalWeight;	//总净重
    /**
     * Boxed Float, so it may be null, and unboxing null throws NullPointerException. Other classes
     * keep this value as a String.
     */
    public Float totalGrossWeight;	//总毛重
    public String goodsTypes;	//货物类型
    public String goodsTypesDesc;	//货物类型描述
    public String dangerousType;	//危险货物分类
    /**
     * long here but int in SupplyResq.Supply.
     */
    public long bidderRecycleTimes; //司机开货源回收次数	Integer	非必须，企业货主才有

    public List<Waybill> waybillList;


    public class Waybill implements Serializable{
        public int id;
        public long createTime;   //创建时间

        public String waybillCode;	//运单号
        public String consignor;	//托运人
        public String consignorPhone;	//托运人电话
        public String receiver;	//收货人
        public String receiverPhone;	//收货人电话
        public long pickDate;	//装货时间
        public long receiptDate;	//送货时间
        public String pickProvince;	//始发地-省
        public String pickCity;	//始发地-市
        public String pickArea;	//始发地-县（区）
        public String pickAddress;	//装货地详细地址
        public String pickRemark;	//装货地备注
        public String receiptProvince;	//目的地-省
        public String receiptCity;	//目的地-市
        public String receiptArea;	//目的地-县（区）
        public String receiptAddress; //卸货地详细地址
        public String receiptRemark;	//卸货地备注
        public String distCode;	//承运单号
        public String goodTypes;	//货物类型
        public String dangerousType;	//是否危险货物
        public String freight;	//运费

        /**
         * The element type is this class's own GoodsList, not the one in TaskDetailResq.
         */
        public List<GoodsList> waybillGoodsList;
    }


    public class GoodsList implements Serializable {
        public int id;
        public long createTime;   //创建时间

        public String waybillCode;	//运单号
        public String classCode;	//货物编码
        public String goodsTypes;	//货物类型
        public String goodsName;	//货物名称
        public String volume;   //体积
        public String goodsValue;	//货值
        public int goodsType;	//危险品编码
        public String unno;	//UN编号
        public long quantity;	//件数
        public String grossWeight;	//货物毛重（kg）
        public float weight;	//计费重量（T）
    }

}
