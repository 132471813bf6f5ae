/*
 * Request body that links a driver code to a company by code and name.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class CompanyReq implements Serializable {

	/**
	 * 司机编号
	 */
	public String driverCode;

	/**
	 * 公司编号
	 */
	public String companyCode;
	/**
	 * 公司名称
	 */
	public String companyName;
}
