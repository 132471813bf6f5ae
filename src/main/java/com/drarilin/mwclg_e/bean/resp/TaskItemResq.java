package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * TaskDist, Waybill and GoodsList are non-static, so each needs an enclosing TaskItemResq.
 */
public class TaskItemResq implements Serializable {
    public boolean hasNextPage;//是否有下一页
    public boolean hasPreviousPage;//是否有前一页
    public boolean isFirstPage;//是否是首页
    public boolean isLastPage;//是否是末页
    /**
     * Boxed page numbers are null when absent, while the boolean flags above read false instead.
     */
    public Integer firstPage;//第一页页码
    public Integer lastPage;//最后一页页码
    public Integer endRow;//最结束的参数

    public List<TaskDist> list;

    public class TaskDist implements Serializable{
        public Integer departStatus;   //运单追踪
        public String departCode;
        public String distCode;
        public String driverPicUrl;  //司机头像
        public String exStatus; //异常标识
        public String exStatusDesc; //异常标识描述
        /**
         * Holds this class's own Waybill, not TaskDetailResq.Waybill.
         */
        public List<Waybill> waybillList;
    }

    public class Waybill implements Serializable{
        /**
         * Integer id here, while the other Waybill classes use int.
         */
        public Integer id;
        public long createTime;   //创建时间
        public String waybillCode;	//运单号
        public String consignor;	//托运人
        public String consignorPhone;	//托运人电话
        public String receiver;	//收货人
        public String receiverPhone;	//收货人电话
        public long pickDate;	//装货时间
        /**
         * String here, while TaskDetailResq.Waybill holds receiptDate as long.
         */
        public String receiptDate;	//送货时间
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
        public int paperReturn;  //是否需要回单 1:是 0:不需要
        public String exStatus; //异常标识
        public String pickLat; //装货地纬度
        public String pickLon; //装货地经度
        public String receiptLat; //卸货地纬度
        public String receiptLon; //卸货地经度
        public Integer status;  //运单状态 1:待装货 2:已发车 3:运输中 4:已装货 5:已送达

        public List<GoodsList> waybillGoodsList;
    }

    /**
     * Has no goodsTypes field, unlike the GoodsList classes in DetailSupplyResq and
     * TaskDetailResq.
     */
    public class GoodsList implements Serializable{
        public int id;
        public long createTime;   //创建时间
        public String waybillCode;	//运单号
        public String classCode;	//货物编码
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
