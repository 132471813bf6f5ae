/*
 * Serializable tag record with code, type and name, plus a certificate-upload flag and vehicle
 * color, all held as strings.
 */
package com.drarilin.mwclg_e.bean.req;

import java.io.Serializable;

public class BiddingTags implements Serializable {
    /**
     * code
     */
    public String code;
    /**
     * type
     */
    public String type;
    /**
     * name
     */
    public String name;
    /**
     * qualifCertUploadFlag
     */
    public String qualifCertUploadFlag;
    /**
     * vehicleColor
     */
    public String vehicleColor;
}
