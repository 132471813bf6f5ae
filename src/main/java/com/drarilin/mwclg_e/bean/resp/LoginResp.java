/*
 * Groups a login result: a top-level driverCode, auth flag and token, plus a nested DriverInfo
 * with the driver's full profile. Because DriverInfo also implements Serializable, Java
 * serialization of a LoginResp covers the nested profile too.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class LoginResp implements Serializable {
    public String driverCode;
    /**
     * Only a single boolean. The per-document audit states are held as strings in DriverInfo:
     * auditStatus, idCardAuditStatus, dlAuditStatus and dgAuditStatus.
     */
    public boolean isAuth;
    public DriverInfo driver;
    public String token;
    /**
     * This class gives no meaning for any value other than 1.
     */
    public int signFuncFlag;  //是否开通签到功能 1：是

    /**
     * A non-static inner class, so creating one needs an enclosing LoginResp instance. Every field
     * except sex is a String, including ids, dates, statuses and flags, so any number or date
     * handling is left to whoever reads them.
     */
    public class DriverInfo implements Serializable{
        public String id;
        public String birthDate;
        public int sex;
        public String picUrl;
        public String drivingLicenseUrl;
        public String drivingLicenseArchivesNum;
        public String drivingLicenseVehicle;
        public String driverAddress;
        public String validFromDate;
        public String validToDate;
        public String cumulativeScore;
        public String grading;
        public String emergencyContact;
        public String portraitUrl;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String source;
        public String provinceId;
        public String provineName;
        public String cityId;
        public String cityName;
        public String areaId;
        public String areaName;
        public String driverType;
        public String driverName;
        public String nationality;
        public String firstIssueDate;
        public String companyCode;
        public String companyName;
        public String loginName;
        public String password;
        public String dgLicenseNum;
        public String dgIssueDate;
        public String dgBegin;
        public String dgEnd;
        public String dgFirstDate;
        public String dgLicenseUrl;
        public String businessScope;
        public String depositBank;
        public String bankAccount;
        public String driverPhone;
        public String emergencyContartTelephone;
        public String checkValidDate;
        public String rejectReason;
        public String forbiddenReason;
        public String remark;
        public String idCard;
        public String idCardPositiveUrl;
        public String idCardReverseUrl;
        public String auditStatus;
        public String idCardAuditStatus;
        public String idCardRejectReason;
        public String validCheckFlag;
        public String dlAuditStatus;
        public String dlRejectReason;
        public String otherCompany;
        public String dgAuditStatus;
        public String dgRejectReason;
        public String dgLicenseType;
        /**
         * Repeats the outer LoginResp.driverCode, and nothing here keeps the two values equal.
         */
        public String driverCode;
        public String status;
    }
}
