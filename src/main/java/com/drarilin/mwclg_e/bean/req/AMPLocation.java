/*
 * Serializable holder for one location fix, with every field, including coordinates and accuracy,
 * kept as a string.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class AMPLocation implements Serializable {
    /**
     * A fixed serial version keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 529783500550743463L;
    /**
     * 精度
     */
    public String accuracy;
    /**
     * 区域编码
     */
    public String adCode;
    /**
     * 当前地址
     */
    public String address;
    /**
     * 当前城市
     */
    public String city;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 城市编码
     */
    public String cityCode;
    /**
     * 经度
     */
    public String longitude;
    /**
     * 城区
     */
    public String district;
    /**
     * 省
     */
    public String province;

    public String country;
    /**
     * 定位类型
     */
    public String locationType;
}
