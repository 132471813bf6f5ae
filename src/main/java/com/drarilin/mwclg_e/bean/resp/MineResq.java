package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class MineResq implements Serializable{
    public String driverName;
    public String driverPhone;
    public String companyName;
    public int carFreeCarrier; //是否免车挂 1：是 0：否
    /**
     * 0, the unset default, is outside the 1 and 2 codes.
     */
    public int sex;  //性别 1：男 2：女
}
