/*
 * Combined driving-license and qualification-certificate request. It holds the fields of
 * DataDrivingReq and DataOccupationReq without either class's audit status or reject reason.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class DriverAptitudeReq implements Serializable {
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
     * 资格证认证类型 1-道路危险货物运输从业人员 2-道路运输从业人员
     */
    public int qualificationCertType;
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
     * Defaults to 0, unlike the same field in DataOccupationReq, which starts at 1. When values
     * are copied over from that class, this field must be copied too to keep the 1.
     */
    public int qualifCertUploadFlag;

    public String dgLicenseNum;
    public String dgFirstDate;

    public String dgBegin;
    public String dgEnd;
    public String dgLicenseUrl;
    public String dgLicenseType;
    /**
     * 是否实时校验  0-否  1-是
     */
    public int validCheckFlag;

    /**
     * 司机编号
     */
    public String driverCode;
}
