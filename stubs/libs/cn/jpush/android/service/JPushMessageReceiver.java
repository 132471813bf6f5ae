// Stand-in for the JPush SDK's message receiver base (cn.jpush.android.service.JPushMessageReceiver),
// which is not served here. The app subclasses it without adding anything; with no push server
// there is nothing to dispatch, so a broadcast is only logged.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JPushMessageReceiver", "received " + intent.getAction());
    }
}
