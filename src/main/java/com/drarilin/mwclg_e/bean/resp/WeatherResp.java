package com.drarilin.mwclg_e.bean.resp;

import java.util.List;

/**
 * Not Serializable, unlike the other response classes. Its nested classes are static, so they can
 * be created on their own.
 */
public class WeatherResp {

    /**
     * aqi : 53
     * city : 唐山
     * ganmao : 各类人群可自由活动
     * wendu : 11
     * yesterday : {"date":"01日星期一","high":"高温 14.0℃","fx":"东南风","low":"低温 7.0℃","fl":"3-4级","type":"晴"}
     * forecast : [{"date":"02日星期二","high":"高温 14.0℃","fengli":"<![CDATA[<3级]]>","low":"低温 7.0℃","fengxiang":"南风","type":"霾"},{"date":"03日星期三","high":"高温 9.0℃","fengli":"4-5级","low":"低温 3.0℃","fengxiang":"西南风","type":"晴"},{"date":"04日星期四","high":"高温 6.0℃","fengli":"<![CDATA[<3级]]>","low":"低温 -3.0℃","fengxiang":"北风","type":"晴"},{"date":"05日星期五","high":"高温 17.0℃","fengli":"<![CDATA[<3级]]>","low":"低温 5.0℃","fengxiang":"南风","type":"阴"},{"date":"06日星期六","high":"高温 19.0℃","fengli":"<![CDATA[<3级]]>","low":"低温 8.0℃","fengxiang":"南风","type":"多云"}]
     */

    public String aqi;
    public String city;
    public String ganmao;
    public String wendu;
    public Yesterday yesterday;
    public List<Forecast> forecast;

    public static class Yesterday {
        /**
         * {} date : 01日星期一 high : 高温 14.0℃ fx : 东南风 low : 低温 7.0℃ fl : 3-4级 type : 晴
         */
        public String date;
        /**
         * Text with a label and a unit, as in the sample, so extract the number before doing
         * arithmetic.
         */
        public String high;
        /**
         * Yesterday uses fx and fl, while Forecast names its wind fields fengxiang and fengli.
         */
        public String fx;
        public String low;
        public String fl;
        public String type;
    }

    public static class Forecast {
        /**
         * {} date : 02日星期二 high : 高温 14.0℃ fengli : <![CDATA[<3级]]> low : 低温 7.0℃ fengxiang : 南风 type : 霾
         */
        public String date;
        public String high;
        /**
         * May arrive wrapped in CDATA, as the sample shows.
         */
        public String fengli;
        public String low;
        public String fengxiang;
        public String type;
    }
}
