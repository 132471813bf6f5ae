/*
 * Subclass of TextButtonDialog that adds only a switch for hiding the cancel button; the title,
 * message and button setters come from the parent.
 */
package com.drarilin.mwclg_e.util;

import android.content.Context;
import android.view.View;

/**
 * 通用提示框：标题、内容、取消/确定两个按钮；setOnlyPositive(true) 时只留确定按钮。
 */
public class CustomCommonDialog extends TextButtonDialog<CustomCommonDialog> {

    public CustomCommonDialog(Context context) {
        super(context);
    }

    /**
     * GONE takes the button out of the row instead of leaving a blank gap, and passing false
     * brings it back.
     */
    public CustomCommonDialog setOnlyPositive(boolean onlyPositive) {
        negativeTev.setVisibility(onlyPositive ? View.GONE : View.VISIBLE);
        return this;
    }
}
