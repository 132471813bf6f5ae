/*
 * Has no fields of its own and only nests recordItem, a non-static inner class holding one
 * record's codes, points and createTime.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class CalendarRecordResq implements Serializable {
    public class recordItem implements Serializable {
        public String departCode;
        public String driverCode;
        public String exchange;
        public String points;
        public long createTime;
    }
}
