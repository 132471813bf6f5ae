package com.drarilin.mwclg_e.view.calendarView;

/**
 * Called when another month is shown, with date = {year, month (1-12)}.
 */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
