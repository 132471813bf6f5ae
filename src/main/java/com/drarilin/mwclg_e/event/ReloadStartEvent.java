/*
 * Event with the same four public strings as the other reload events, assigned in constructor
 * argument order without null checks.
 */
package com.drarilin.mwclg_e.event;

/**
 * 刷新装车信息
 */

public class ReloadStartEvent {
    public String mDepartCode;
    public String mDistCode;
    public String waybillCode;
    public String status;

    public ReloadStartEvent(String mDepartCode, String mDistCode, String waybillCode, String status) {
        this.mDepartCode = mDepartCode;
        this.mDistCode = mDistCode;
        this.waybillCode = waybillCode;
        this.status = status;
    }
}
