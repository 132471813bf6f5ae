/*
 * Event carrying depart code, dist code, waybill code and status as public strings, assigned in
 * constructor argument order without null checks.
 */
package com.drarilin.mwclg_e.event;

/**
 * 刷新转移任务
 */

public class ReloadAbnormalEvent {
    public String mDepartCode;
    public String mDistCode;
    public String waybillCode;
    public String status;

    public ReloadAbnormalEvent(String mDepartCode, String mDistCode, String waybillCode, String status) {
        this.mDepartCode = mDepartCode;
        this.mDistCode = mDistCode;
        this.waybillCode = waybillCode;
        this.status = status;
    }
}
