package com.drarilin.mwclg_e.task.home.fragment.order;

/**
 * Kind of node a status is in its chain (see MonitorStatusEnum).
 */
public enum StatusTypeEnum {
    /**
     * 终点状态
     */
    LEAF_NODE,
    /**
     * 中间状态
     */
    MIDDLE_NODE,
    /**
     * 异常状态
     */
    EXCEPTION_NODE,
    /**
     * 异常已处理
     */
    EXCEPTION_HANDLED_NODE
}
