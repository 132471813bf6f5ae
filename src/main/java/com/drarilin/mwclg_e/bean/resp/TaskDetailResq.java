package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Waybill and GoodsList are non-static, so each needs an enclosing TaskDetailResq. They are
 * separate types from the same-named classes in DetailSupplyResq and TaskItemResq.
 */
public class TaskDetailResq implements Serializable {
    public int id;
    public String pickProvinceCd;	//始发地-省cd
    public String pickProvince;	//始发地-省
    public String pickCityCd;	//始发地-市cd
    public String pickCity;	//始发地-市
    public String pickAreaCd;	//始发地-县cd
    public String pickArea;	//始发地-县
    public String pickAddress;	//装货地详细地址
    public String receiptProvinceCd;	//目的地-省cd
    public String receiptProvince;	//目的地-省
    public String receiptCityCd;	//目的地-市cd
    public String receiptCity;	//目的地-市
    public String receiptAreaCd;	//目的地-县cd
    public String receiptArea;	//目的地-县
    public String receiptAddress;	//卸货地详细地址
    public String distCode;	//承运单号
    public String shouldStartTime;	//应发车时间
    public String contractCode;	//合同号
    public String freight;	//运费
    public String freightCompany;	//运费所属公司
    public String driverCode;	//司机IC卡号
    public String vehicleCode;	//车辆编号
    public String escortCode;	//押运员IC卡号
    public String companyName;	//企业名
    public String departCode;	//产生运单号
    public String createBy;	//创建者
    public long createTime;	//创建时间
    public String companyCode;	//所属企业

    /**
     * Boxed, so it is null when absent, and unboxing it without a check throws
     * NullPointerException.
     */
    public Integer departStatus;   //运单追踪

    /**
     * Integer here, String in Waybill below and in TaskItemResq, and int in WaybillStatusResq.
     */
    public Integer exStatus; //异常标识
    public String exStatusDesc; //异常标识描述
    public String exStatusTime; //异常时间
    public String remark;	//备注
    public String updateBy;	//更新者
    public String updateTime;	//更新时间
    public String driverName;	//司机名称
    public String driverPhone;	//司机电话
    public String escortName;	//押运员名称
    public String escortPhone;	//押运员电话
    public String vehiclePlateNo; //车牌号码
    public String departStatusTime; //运单追踪状态对应时间
    public String remindSendFlag; //是否提醒 0：否  1：是

    public String driverIdcard; //司机身份证
    /**
     * Spelled escortIdcart, unlike driverIdcard above.
     */
    public String escortIdcart; //押运员身份证
    public String receiptTown;
    public String pickTown;
    public String pickTownCd;
    public String receiptTownCd;
    public String driverPicUrl;  //司机头像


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
         * 0, the unset default, is the same as not required.
         */
        public int paperReturn;  //是否需要回单 1:是 0:不需要
        public String exStatus; //异常标识
        /**
         * Coordinates are strings and must be parsed before numeric use.
         */
        public String pickLat; //装货地纬度
        public String pickLon; //装货地经度
        public String receiptLat; //卸货地纬度
        public String receiptLon; //卸货地经度
        /**
         * Boxed, so it is null when absent, which is none of the codes 1 to 5.
         */
        public Integer status;  //运单状态 1:待装货 2:已发车 3:运输中 4:已装货 5:已送达

        public List<GoodsList> waybillGoodsList;
    }

    public class GoodsList implements Serializable{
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
        /**
         * A String count beside the long per-item quantity, named in snake_case unlike the other
         * fields.
         */
        public String total_quantity;  //总件数
    }
}
