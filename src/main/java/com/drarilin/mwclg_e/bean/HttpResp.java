/*
 * Generic response envelope carrying a single value, a string code and two messages.
 */
package com.drarilin.mwclg_e.bean;

public class HttpResp<T> {
    public String message;
    public T value;
    public String code;
    public String detailMessage;
}
