/*
 * Describes one vehicle: plate, type, capacity, scrap date as a long, and gray and availability
 * flags as ints. The codes vtlOutType and dgtOperationType each have a matching Desc string, and
 * nothing here keeps a code and its text in step.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class VehicleResq implements Serializable {
    public int id;
    public String driverCode;
    public String companyCode;
    public String companyName;
    public String vehicleCode;
    public String vtlPlateNo;
    public String vtlPlateColor;
    public String vtlType;
    public String vtlContainWeight;
    public long vtlScrapDate;
    public String vtlOutType;
    public String dgtOperationType;
    public String vtlOutTypeOther;
    public String headstockUrl;
    public int availableFlag;
    public String grayDesc;
    public int grayFlag;
    public String vtlOutTypeDesc;
    public String dgtOperationTypeDesc;
}
