/*
 * Generic response envelope whose payload is a list, with a numeric status and a message.
 */
package com.drarilin.mwclg_e.bean;

import java.util.List;

public class HttpListResp<T> {
    public String message;
    public int status;
    public List<T> data;
}
