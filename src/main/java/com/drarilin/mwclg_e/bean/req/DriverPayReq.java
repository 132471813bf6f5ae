/*
 * Request carrying a driver's bank account and deposit bank, keyed by driver code.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class DriverPayReq implements Serializable {
	/**
	 * bankAccount
	 */
	public String bankAccount;
	/**
	 * depositBank
	 */
	public String depositBank;
	/**
	 * 司机编号
	 */
	public String driverCode;
}
