package com.drarilin.mwclg_e.view.calendarView;

/**
 * One day of the calendar.
 */
public class DateBean {
    /**
     * {year, month (1-12), day}
     */
    private int[] solar;

    public DateBean(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    public int[] getSolar() {
        return solar;
    }
}
