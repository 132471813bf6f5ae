/*
 * Holds a waybill's exStatus as a String together with its list of goods rows.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;
import java.util.List;

public class WaybillResq implements Serializable {
    public String exStatus;
    public List<GoodsList> waybillGoodsList;

    /**
     * A non-static inner class. Here quantity is a long, weight a float and grossWeight a String.
     */
    public class GoodsList implements Serializable{
        public int id;
        public long createTime;
        public String waybillCode;
        public String classCode;
        public String goodsName;
        public int goodsType;
        public long quantity;
        public float weight;
        public String grossWeight;
        public String unno;
        public String goodsValue;
        public String volume;
    }
}
