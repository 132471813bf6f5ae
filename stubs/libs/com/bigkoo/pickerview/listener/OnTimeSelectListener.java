// Stand-in for Android-PickerView's time listener (com.bigkoo.pickerview.listener.OnTimeSelectListener),
// which is not served here. Told the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
