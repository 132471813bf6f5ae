// Stand-in for the JPush SDK's logger (cn.jpush.android.helper.Logger), which is not served here.
// Only d(tag, msg), the member the app calls; it writes to the platform log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
