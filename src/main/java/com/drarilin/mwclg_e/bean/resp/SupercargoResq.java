/*
 * Uses the same field names as EscortResq but different types: id, dgEnd and createTime are
 * Strings, and companyCode is an int.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class SupercargoResq implements Serializable {

    public String id;
    public String escortCode;
    public String escortName;
    public String driverCode;
    public String phone;
    public int sex;
    public String dgEnd;
    public int companyCode;
    public String companyName;
    public String status;
    public String auditStatus;
    public String createTime;
}
