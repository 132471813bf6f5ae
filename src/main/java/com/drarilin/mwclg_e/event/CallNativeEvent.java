/*
 * Event carrying one action name string, set in the constructor.
 */
package com.drarilin.mwclg_e.event;

/**
 * 是否携带参数 闭包事件
 */

public class CallNativeEvent {
    public String callNativeaction; //方法名称

    public CallNativeEvent(String callNativeaction) {
        this.callNativeaction = callNativeaction;
    }
}
