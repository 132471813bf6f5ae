/*
 * Adds no behaviour; it uses TextButtonDialog's title, message and two buttons as they are.
 */
package com.drarilin.mwclg_e.util;

import android.content.Context;

/**
 * 货源提示（未审核的司机点开货源时，提示去完善资料）
 */
public class SupplyDialog extends TextButtonDialog<SupplyDialog> {

    public SupplyDialog(Context context) {
        super(context);
    }
}
