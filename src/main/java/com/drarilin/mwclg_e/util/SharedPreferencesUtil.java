package com.drarilin.mwclg_e.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarilin.mwclg_e.MyApplication;

/**
 * The app's key-value settings. Values are Integer or String; the type of the default picks
 * how a value is read, so a key must be read with the type it was written with.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "mwclg_e";

    private static SharedPreferences getPreferences() {
        return MyApplication.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An Integer is stored as an int, anything else as a String; null removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(String key, T defValue) {
        SharedPreferences preferences = getPreferences();
        if (defValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defValue));
        }
        return (T) preferences.getString(key, (String) defValue);
    }
}
