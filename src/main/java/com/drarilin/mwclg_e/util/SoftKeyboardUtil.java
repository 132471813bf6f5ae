/*
 * Hides the soft keyboard through InputMethodManager, using either the activity's window token or
 * the tokens of the given views.
 */
package com.drarilin.mwclg_e.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SoftKeyboardUtil {
    public static void hideSoftKeyboard(Activity activity) {
        // The decor view's token belongs to the whole window, so this works whichever view in it
        // has focus.
        getManager(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Hides the keyboard that any of the given input views has open.
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        InputMethodManager manager = getManager(context);
        // An empty list does nothing, and a view with no open keyboard just has nothing to hide.
        for (View view : views) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
