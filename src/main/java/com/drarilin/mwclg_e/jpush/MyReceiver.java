/*
 * Handles push-library broadcasts by comparing the intent action with fixed strings. Registration,
 * custom messages and received notifications are only logged. A notification open is the one
 * action that leads to further work: the title, alert and extra strings are read from the intent
 * extras and logged, and then HomeActivity is started.
 */
package com.drarilin.mwclg_e.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.drarilin.mwclg_e.task.home.HomeActivity;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The NotificationManager is looked up only on the first broadcast this receiver instance
        // handles, and is reused after that.
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {

            Logger.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            Logger.d(TAG, "用户点击打开了通知");

            receivingNotification(context, bundle);

        } else {
            // Any other action, including a null one, is only logged. Calling equals on the
            // literal strings keeps a null action from throwing.
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.v(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.v(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.v(TAG, "extras : " + extras);
        // HomeActivity is opened whatever the notification holds. The title, message and extras
        // read above only go to the log.
        Intent i = new Intent(context, HomeActivity.class);
        // 从广播中启动Activity需要新任务栈
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    //打开通知
    private void openNotification(Context context, Bundle bundle) {
        // Reads the myKey field from the extra JSON with optString, which returns a default
        // instead of throwing when the key is absent. Text that is not valid JSON makes the
        // JSONObject constructor throw, and the method then returns.
        String myValue = "";
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extrasJson = new JSONObject(extras);
            myValue = extrasJson.optString("myKey");
        } catch (Exception e) {
            return;
        }
    }

}
