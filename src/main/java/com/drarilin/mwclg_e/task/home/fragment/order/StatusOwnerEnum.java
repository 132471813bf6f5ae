package com.drarilin.mwclg_e.task.home.fragment.order;

/**
 * Owner of a status. The codes are the ownerType the app sends with monitor/add: 0 waybill,
 * 1 depart (task), 2 waybill-depart (exception). MonitorStatusEnum.getInstance(3, 0) therefore
 * gives the waybill state WB_START.
 */
public enum StatusOwnerEnum {
    /**
     * 运单 0
     */
    WAYBILL(0),
    /**
     * 司机任务 1
     */
    DEPART(1),
    /**
     * 运单司机中间表 2
     */
    WAYBILL_DEPART(2);

    private Integer code;

    StatusOwnerEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
