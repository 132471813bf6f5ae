package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class TaskStatusResq implements Serializable {

    /**
     * Boxed, so null when absent.
     */
    public Integer id;	//状态ID
    public String trackingStatus;  //当前状态
    public String trackingStatusNext; //下一状态
    public String longitude;	//经度
    public String latitude;	//纬度
    public String address;	//地址
    public String receiptUrl;	//照片路径
    public String departCode;	//运单状态
    public String waybillCode;	//运单号
    public String StcreateBy;
    public String distCode;	//承运单号
    /**
     * createTime and updateTime are long and read 0 when unset.
     */
    public long createTime;	//创建时间
    public String updateBy;	//更新者
    public long updateTime;	//更新时间
    public String statusDesc;	//状态描述
}
