/*
 * Same four fields and assignment order as ReloadAbnormalEvent and ReloadStartEvent, so only the
 * class type tells them apart.
 */
package com.drarilin.mwclg_e.event;

//刷新列表
public class ReloadDetailEvent {
    public String mDepartCode;
    public String mDistCode;
    public String waybillCode;
    public String status;

    public ReloadDetailEvent(String mDepartCode, String mDistCode, String waybillCode, String status) {
        this.mDepartCode = mDepartCode;
        this.mDistCode = mDistCode;
        this.waybillCode = waybillCode;
        this.status = status;
    }
}
