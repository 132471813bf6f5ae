/*
 * Qualification-certificate data for one driver: number, dates, photo URL, type, audit result and
 * certificate category.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class DataOccupationReq implements Serializable {

	/**
	 * 从业资格证号
	 */
	public String dgLicenseNum;

	/**
	 * dgFirstDate
	 */
	public String dgFirstDate;
	/**
	 * dgBegin
	 */
	public String dgBegin;
	/**
	 * dgEnd
	 */
	public String dgEnd;
	/**
	 * 从业资格证照片
	 */
	public String dgLicenseUrl;
	/**
	 * dgLicenseType
	 */
	public String dgLicenseType;

	public int dgAuditStatus;

	public String dgRejectReason;


	/**
	 * 资格证认证类型: 1-道路危险货物运输从业资格证 2-道路运输从业人员从业资格证
	 */
	public int qualificationCertType;
	/**
	 * Starts at 1, unlike the other int fields, which default to 0, so a new instance carries 1
	 * here unless changed.
	 */
	public int qualifCertUploadFlag = 1;

	/**
	 * 司机编号
	 */
	public String driverCode;
}
