/*
 * Driver's self-reported profile: company, present address, emergency contact, phone, picture URL
 * and grading, keyed by driver code. grading is a String even though its comment lists numeric
 * levels, so a level travels as text such as "2".
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class DataSelfInfoReq implements Serializable {
    /**
     * 所属公司
     */
    public String companyName;
    /**
     * 现居住地址
     */
    public String presentAddress;
    /**
     * 紧急联系人
     */
    public String emergencyContact;
    /**
     * 紧急联系人电话
     */
    public String emergencyContactTelephone;
    /**
     * 紧急联系人地址
     */
    public String emergencyContactAddress;
    /**
     * driverPhone
     */
    public String driverPhone;
    /**
     * picUrl
     */
    public String picUrl;
    /**
     * // 驾龄 司机等级, 0:新人 1：1～3, 2：3～15, 3：15以上
     */
    public String grading;

    /**
     * 司机编号
     */
    public String driverCode;
}
