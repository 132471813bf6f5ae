package com.drarilin.mwclg_e.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;

/**
 * Shared body of the app's builder-style dialogs (CustomCommonDialog, BiddingDialog, SupplyDialog,
 * ExchangeDialog, UpDateDialog): a title, a message and two buttons, laid out by dialog_common.
 * Each setter returns the concrete dialog so calls can be chained. A tapped button calls its
 * listener with this dialog and then closes it.
 */
abstract class TextButtonDialog<T extends TextButtonDialog<T>> extends Dialog {
    protected TextView titleTev;
    protected TextView messageTev;
    protected TextView contentTev;
    protected TextView negativeTev;
    protected TextView positiveTev;

    TextButtonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        titleTev = findViewById(R.id.dialog_title_text);
        messageTev = findViewById(R.id.dialog_message_text);
        contentTev = findViewById(R.id.dialog_content_text);
        negativeTev = findViewById(R.id.dialog_negative_text);
        positiveTev = findViewById(R.id.dialog_positive_text);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        titleTev.setText(title);
        return self();
    }

    public T setMessage(String message) {
        messageTev.setText(message);
        return self();
    }

    /**
     * An empty text keeps the layout's word ("取消"), so the button is never blank.
     */
    public T setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(negativeTev, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return self();
    }

    public T setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(positiveTev, text, listener, DialogInterface.BUTTON_POSITIVE);
        return self();
    }

    private void setButton(TextView button, String text, DialogInterface.OnClickListener listener, int which) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
    }
}
