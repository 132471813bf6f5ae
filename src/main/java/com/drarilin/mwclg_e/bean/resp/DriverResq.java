/*
 * Describes a driver record with company and ptn links, gray and availability flags as ints, and
 * validToDate, dgEnd and createTime as long values.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class DriverResq implements Serializable {
    public int id;
    public String driverCode;
    public String companyCode;
    public String companyName;
    public int qualifCertUploadFlag;
    public long validToDate;
    public String ptnCode;
    public String ptnPhone;
    public int availableFlag;
    public String ptnName;
    public String grayDesc;
    public int grayFlag;
    public String createBy;
    public String picUrl;
    public int sex;
    public long dgEnd;
    public long createTime;
}
