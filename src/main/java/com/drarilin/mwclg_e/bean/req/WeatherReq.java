/*
 * Weather query body that holds a single city name string.
 */
package com.drarilin.mwclg_e.bean.req;

public class WeatherReq {
    /**
     * 名称拼音(都是个汉字，所以用汉字吧！)
     */
    public String cityname;

}
