/*
 * Adds to TextButtonDialog one setter for the extra content line under the message.
 */
package com.drarilin.mwclg_e.util;

import android.content.Context;
import android.view.View;

/**
 * 积分兑换提示框：在提示内容下面多一行说明（当前账户积分）。
 */
public class ExchangeDialog extends TextButtonDialog<ExchangeDialog> {

    public ExchangeDialog(Context context) {
        super(context);
    }

    /**
     * It returns the ExchangeDialog itself, so it chains with the inherited setters.
     */
    public ExchangeDialog setMessageContent(String content) {
        contentTev.setText(content);
        contentTev.setVisibility(View.VISIBLE);
        return this;
    }
}
