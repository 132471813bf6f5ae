package com.drarilin.mwclg_e.view.calendarView;

import android.view.View;

/**
 * Called when a day is tapped: flag is true if the day is now chosen, false if it was unchosen.
 */
public interface OnMultiChooseListener {
    void onMultiChoose(View view, DateBean date, boolean flag);
}
