/*
 * Driver's company data with audit status and bank details. The audit status and carFreeCarrier
 * are ints and default to 0 when unset; the other fields are strings.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class DataCompanyReq implements Serializable {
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
    /**
     * 0-认证中, 1-认证失败,2-待跟进, 3-未填写，不需要填写, 4-已认证
     */
    public int companyAuditStatus;

    /**
     * carFreeCarrier
     */
    public int carFreeCarrier;

    /**
     * bankAccount
     */
    public String bankAccount;
    /**
     * depositBank
     */
    public String depositBank;

}
