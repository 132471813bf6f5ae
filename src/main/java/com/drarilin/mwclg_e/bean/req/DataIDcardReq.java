package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

/**
 * Int fields default to 0, so an unset sex reads as 女 and idCardAuditStatus reads as 0. Set both
 * explicitly.
 */
public class DataIDcardReq implements Serializable {

	/**
	 * 居住地址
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
	 * 审核状态
	 */
	public int idCardAuditStatus;
	/**
	 * idCardRejectReason
	 */
	public String idCardRejectReason;
	/**
	 * 司机编号
	 */
	public String driverCode;
}
