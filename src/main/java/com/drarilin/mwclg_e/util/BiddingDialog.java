/*
 * A TextButtonDialog typed as itself, adding only a constructor.
 */
package com.drarilin.mwclg_e.util;

import android.content.Context;

/**
 * 竞价结果提示（竞价成功后选择查看记录或继续投标）
 */
public class BiddingDialog extends TextButtonDialog<BiddingDialog> {

    public BiddingDialog(Context context) {
        super(context);
    }
}
