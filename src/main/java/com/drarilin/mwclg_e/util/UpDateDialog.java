/*
 * A TextButtonDialog with no additions; all of its setters come from the parent class.
 */
package com.drarilin.mwclg_e.util;

import android.content.Context;

/**
 * 版本更新提示。强制更新时由调用方拦截返回键
 */
public class UpDateDialog extends TextButtonDialog<UpDateDialog> {

    public UpDateDialog(Context context) {
        super(context);
    }
}
