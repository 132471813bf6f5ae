package com.drarilin.mwclg_e.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats take SimpleDateFormat patterns, e.g. "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    /**
     * Formats milliseconds since the epoch. Callers catch ParseException, so it is declared.
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        return dateToString(new Date(currentTime), formatType);
    }

    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType).format(date);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Adds whole years to a "yyyyMMdd" date (as read by the licence recognition) and gives the
     * result as "yyyy-MM-dd"; for example ("20190305", 6) gives "2025-03-05". An unreadable date
     * gives "".
     */
    public static String getDateStr(String day, int years) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.add(Calendar.YEAR, years);
        return dateToString(calendar.getTime(), "yyyy-MM-dd");
    }
}
