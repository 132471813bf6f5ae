/*
 * Defines the monitor statuses for driver tasks, waybills and the waybill–driver link, each with a
 * numeric code, a display label, a node type, an owner and the status that follows it. Following
 * next from a start walks one flow to its end: DT_WAITING leads through DT_START and DT_RETURN to
 * DT_DONE, WB_WAITING_DIST leads through the loading and discharge steps to
 * WB_RECEIVED_RETURN_BILL, and the accident and jam exceptions lead to EX_DONE. getInstance turns
 * a stored code back into a constant, and uses the owner only where two flows share a code.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

/**
 * 状态使用说明：
 * waybill表示运单的状态、depart表示司机任务的状态、waybillDepart表示运单司机中间表状态。
 */

public enum MonitorStatusEnum {

    // 任务的状态
    /**
     * 已完成 15
     */
    DT_DONE(15,"已完成",StatusTypeEnum.LEAF_NODE,StatusOwnerEnum.DEPART,null),
    /**
     * 返程 13
     */
    DT_RETURN(13,"返程",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.DEPART,DT_DONE),
    /**
     * 开始执行任务 3
     */
    DT_START(3,"开始执行任务",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.DEPART,DT_RETURN),
    /**
     * 待执行 2
     */
    DT_WAITING(2,"待执行",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.DEPART,DT_START),

    // 运单的状态
    /**
     * 货主已确认 60
     */
    WB_RECEIVED_FINISH(60,"货主已确认",StatusTypeEnum.LEAF_NODE,StatusOwnerEnum.WAYBILL,null),
    /**
     * 待货主确认 14
     */
    WB_RECEIVED_RETURN_BILL(14,"待货主确认",StatusTypeEnum.LEAF_NODE,StatusOwnerEnum.WAYBILL,null),
    /**
     * 已签收 11
     */
    WB_RECEIVED(11,"已签收",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_RECEIVED_RETURN_BILL),
    /**
     * 结束卸货 10
     */
    WB_END_DISCHARGE(10,"结束卸货",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_RECEIVED),
    /**
     * 开始卸货 9
     */
    WB_START_DISCHARGE(9,"开始卸货",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_END_DISCHARGE),
    /**
     * 到达卸货点 8
     */
    WB_ARRIVE_DISCHARGE_POINT(8,"到达卸货点",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_START_DISCHARGE),
    /**
     * 离开提货点 7
     */
    WB_LEAVE_TAKE_POINT(7,"已提货",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_ARRIVE_DISCHARGE_POINT),
    /**
     * 结束装车 6
     */
    WB_END_LOAD(6,"结束装车",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_LEAVE_TAKE_POINT),
    /**
     * 开始装车 5
     */
    WB_START_LOAD(5,"开始装车",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_END_LOAD),
    /**
     * 到达提货点 4
     */
    WB_ARRIVE_TAKE_POINT(4,"到达提货点",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_START_LOAD),
    /**
     * 开始执行任务 3
     */
    WB_START(3,"开始执行任务",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_ARRIVE_TAKE_POINT),
    /**
     * 已分配 1
     */
    WB_ALREADY_DIST(1,"已分配",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_START),
    /**
     * 待分配 0
     */
    WB_WAITING_DIST(0,"待分配",StatusTypeEnum.MIDDLE_NODE,StatusOwnerEnum.WAYBILL,WB_ALREADY_DIST),

    // 异常处理枚举
    /**
     * 异常已处理 49
     */
    EX_DONE(49,"异常已处理",StatusTypeEnum.EXCEPTION_HANDLED_NODE,StatusOwnerEnum.WAYBILL_DEPART,null),
    /**
     * 客服/调度取消 40
     */
    EX_CANCEL(40,"客服/调度取消",StatusTypeEnum.EXCEPTION_NODE,StatusOwnerEnum.DEPART,null),
    /**
     * 车辆故障&交通事故 41
     */
    EX_ACCIDENT_FAULT(41,"车辆故障&交通事故",StatusTypeEnum.EXCEPTION_NODE,StatusOwnerEnum.WAYBILL_DEPART,EX_DONE),
    /**
     * 堵车 42
     */
    EX_JAM(42,"堵车",StatusTypeEnum.EXCEPTION_NODE,StatusOwnerEnum.WAYBILL_DEPART,EX_DONE);

    /**
     * Numeric status as stored on a waybill or task; code 3 is shared by DT_START and WB_START, so
     * the code alone does not always identify a constant.
     */
    private Integer code;

    /**
     * Label shown to the user, for example on each waybill card in OrderStatusAdapter.
     */
    private String desc;

    /**
     * Every constant whose next is null is a LEAF_NODE or an exception type, and every MIDDLE_NODE
     * has a next.
     */
    private StatusTypeEnum type;

    /**
     * EX_CANCEL is the only exception owned by DEPART; the other three exceptions belong to
     * WAYBILL_DEPART.
     */
    private StatusOwnerEnum owner;

    /**
     * Following status, or null at the end of a flow. A constant can only name one declared above
     * it, because Java rejects forward references in enum constant arguments, so each flow is
     * listed from its last status back to its first.
     */
    private MonitorStatusEnum next;

    /**
     * Runs once per constant when the enum class initialises; next is already built because it
     * always refers to an earlier constant.
     */
    MonitorStatusEnum(Integer code, String desc, StatusTypeEnum type, StatusOwnerEnum owner, MonitorStatusEnum next) {
        this.code = code;
        this.desc = desc;
        this.type = type;
        this.owner = owner;
        this.next = next;
    }

    /**
     * Maps a code to its constant through fixed case labels rather than by reading the code
     * fields. The owner ower is read only for code 3: getInstance(3, DEPART's code) gives DT_START
     * and getInstance(3, WAYBILL's code) gives WB_START. Codes with no case, such as 12 or 50,
     * return null, so callers must handle null.
     */
    public static synchronized MonitorStatusEnum getInstance(Integer code, int ower) {
        // Needed because a switch on a null Integer unboxes it and throws NullPointerException.
        if (code == null) {
            return null;
        }
        switch (code) {
            case 0:
                return WB_WAITING_DIST;
            case 1:
                return WB_ALREADY_DIST;
            case 2:
                return DT_WAITING;
            case 3:
                if (ower == StatusOwnerEnum.DEPART.getCode().intValue()) {
                    return DT_START;
                } else if (ower == StatusOwnerEnum.WAYBILL.getCode().intValue()) {
                    return WB_START;
                }
                // 其他归属落入到达提货点
            case 4:
                return WB_ARRIVE_TAKE_POINT;
            case 5:
                return WB_START_LOAD;
            case 6:
                return WB_END_LOAD;
            case 7:
                return WB_LEAVE_TAKE_POINT;
            case 8:
                return WB_ARRIVE_DISCHARGE_POINT;
            case 9:
                return WB_START_DISCHARGE;
            case 10:
                return WB_END_DISCHARGE;
            case 11:
                return WB_RECEIVED;
            case 13:
                return DT_RETURN;
            case 14:
                return WB_RECEIVED_RETURN_BILL;
            case 15:
                return DT_DONE;
            case 40:
                return EX_CANCEL;
            case 41:
                return EX_ACCIDENT_FAULT;
            case 42:
                return EX_JAM;
            case 49:
                return EX_DONE;
            case 60:
                return WB_RECEIVED_FINISH;
        }
        // Reached for any code without a case label.
        return null;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Each enum constant exists once per process, so a setter changes the value for every holder
     * of that constant; getInstance still matches on its literal labels, so a changed code does
     * not change lookup.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public MonitorStatusEnum getNext() {
        return next;
    }

    /**
     * Changing next on one constant reroutes its flow for all callers until the process ends.
     */
    public void setNext(MonitorStatusEnum next) {
        this.next = next;
    }

    public StatusTypeEnum getType() {
        return type;
    }

    public void setType(StatusTypeEnum type) {
        this.type = type;
    }

    public StatusOwnerEnum getOwner() {
        return owner;
    }

    public void setOwner(StatusOwnerEnum owner) {
        this.owner = owner;
    }
}
