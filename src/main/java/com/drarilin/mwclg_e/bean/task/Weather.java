/*
 * Plain data holder for one city's weather with public mutable fields; forecast and yesterday are
 * typed with WeatherResp's nested classes, not with the Forecast and Yesterday classes declared
 * below.
 */
package com.drarilin.mwclg_e.bean.task;

import com.drarilin.mwclg_e.bean.resp.WeatherResp;

import java.util.List;

public class Weather {
    public String wendu;
    public String ganmao;
    public List<WeatherResp.Forecast> forecast;
    public WeatherResp.Yesterday yesterday;
    public String aqi;
    public String city;

    @Override
    public String toString() {
        // String fields are quoted, while forecast and yesterday print through their own toString,
        // and null values print as null.
        return "Weather{" +
                "wendu='" + wendu + '\'' +
                ", ganmao='" + ganmao + '\'' +
                ", forecast=" + forecast +
                ", yesterday=" + yesterday +
                ", aqi='" + aqi + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    public static class Forecast {
        public String date;
        public String high;
        public String fengli;
        public String low;
        public String fengxiang;
        public String type;
    }

    public static class Yesterday {
        public String date;
        public String high;
        public String fl;
        public String low;
        public String fx;
        public String type;
    }
}
