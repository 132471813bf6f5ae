/*
 * Describes one escort tied to a driverCode and a company, with the gray flag, its description and
 * the availability flag held as ints.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class EscortResq implements Serializable {

    public int id;
    public String escortCode;
    public String escortName;
    public String driverCode;
    public String phone;
    public int sex;
    public long dgEnd;
    public String companyCode;
    public String companyName;
    public int grayFlag;
    public String grayDesc;
    public int availableFlag;
    public long createTime;
}
