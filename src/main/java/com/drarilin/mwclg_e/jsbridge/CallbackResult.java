/*
 * A Serializable holder with public fields: a result code, a message, a type and a generic Data
 * payload.
 */
package com.drarilin.mwclg_e.jsbridge;

import java.io.Serializable;

public  class CallbackResult<T> implements Serializable {
	/**
	 * 字符串
	 */
	public  String resultCode;
	public  String resultMsg;
	public  String type;
	public T Data;
	
}
