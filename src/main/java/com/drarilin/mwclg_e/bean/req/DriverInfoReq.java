/*
 * Full driver profile request that combines the identity card, company and self-info fields into
 * one body keyed by driver code. sex is an int, so an unset value is 0, which its comment reads as
 * female.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class DriverInfoReq implements Serializable {
	/**
	 * This field and the identity fields after it match DataIDcardReq, minus that class's audit
	 * status and reject reason.
	 */
	public String driverAddress;
	/**
	 * 姓名
	 */
	public String driverName;
	/**
	 * 性别（女0  男1）
	 */
	public int sex;
	/**
	 * 民族
	 */
	public String nationality;
	/**
	 * 出生日期（yyyy-MM-dd）
	 */
	public String birthDate;
	/**
	 * 国籍
	 */
	public String national;
	/**
	 * 身份证号码
	 */
	public String idCard;
	/**
	 * 证件有效期开始
	 */
	public String idCardBegin;
	/**
	 * 证件有效期结束
	 */
	public String idCardEnd;

	/**
	 * 身份证照片（正面）
	 */
	public String idCardPositiveUrl;
	/**
	 * 身份证照片（反面）
	 */
	public String idCardReverseUrl;
    /**
     * 所属公司
     */
    public String companyName;
    /**
     * 公司编号
     */
    public String companyCode;
    /**
     * carFreeCarrier
     */
    public int carFreeCarrier;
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
     * Phone and picture URL match DataSelfInfoReq, but this class has no grading field.
     */
    public String driverPhone;
    public String picUrl;

    /**
     * 司机编号
     */
    public String driverCode;
}
