// Stand-in for the JPush Android SDK entry point (cn.jpush.android.api.JPushInterface), which is
// not served here. Only the members the app calls: setDebugMode and init. There is no push server
// to reach, so init only records that it ran (and logs it).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        if (debugMode) {
            Log.d(TAG, "init: " + context.getPackageName() + " (stand-in, no push server)");
        }
    }
}
