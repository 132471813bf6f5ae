/*
 * Shows a short toast with the given text, and it must be called on a Looper thread.
 */
package com.drarilin.mwclg_e.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
