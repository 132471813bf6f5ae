/*
 * Reports one waybill's status and exStatus, both held as ints.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class WaybillStatusResq implements Serializable {
    public String waybillCode;
    public int status;
    public int exStatus;

}
