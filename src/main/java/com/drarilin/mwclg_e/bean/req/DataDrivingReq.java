/*
 * Driving-license data for one driver: archive number, validity dates, photo URL, score, permitted
 * vehicle class, audit result and a real-time check flag.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class DataDrivingReq implements Serializable {

    /**
     * 驾驶证档案编号
     */
    public String drivingLicenseArchivesNum;

    /**
     * 有效期开始日期
     */
    public String validFromDate;

    /**
     * 有效期结束日期
     */
    public String validToDate;
    /**
     * 驾驶证照片（正面）
     */
    public String drivingLicenseUrl;
    /**
     * cumulativeScore
     */
    public String cumulativeScore;

    /**
     * 驾驶准驾车型
     */
    public String drivingLicenseVehicle;

    /**
     * Left unset, dlAuditStatus is 0 and dlRejectReason is null, following Java field defaults.
     */
    public int dlAuditStatus;
    public String dlRejectReason;

    /**
     * 是否实时校验  0-否  1-是
     */
    public int validCheckFlag;
    /**
     * 司机编号
     */
    public String driverCode;
}
