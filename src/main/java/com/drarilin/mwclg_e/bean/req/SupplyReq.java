/*
 * Carries one or more driver codes joined into a single comma-separated string.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class SupplyReq implements Serializable {
    /**
     * 司机编号逗号分隔
     */
    public String driverCode;
}
