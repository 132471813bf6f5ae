/*
 * Holds recognition results in String fields only: name, sex, address, certificate number, driving
 * type and several dates. No parsing is done here, so callers must interpret each value
 * themselves.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class RecognitionResq implements Serializable {
    /**
     * 准驾车型
     */
    public String quasiDrivingType;

    /**
     * 证书编号
     */
    public String certificateNo;

    /**
     * 姓名
     */
    public String name;

    /**
     * 性别
     */
    public String sex;

    /**
     * 地址
     */
    public String address;

    /**
     * 生日
     */
    public String birth;

    /**
     * 签发机关
     */
    public String issueDate;

    /**
     * 有效期
     */
    public String validityPeriod;

    /**
     * 有限期止
     */
    public String expireDate;

    /**
     * 民族
     */
    public String national;
    public String id;

    /**
     * 有效期起
     */
    public String validStartDate;
}
