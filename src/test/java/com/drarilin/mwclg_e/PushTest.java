/*
 * Checks push handling. The first log line under the JPushInterface tag must report init for the
 * app package. Then, with a driver session stored, broadcasting a notification-opened intent must
 * leave HomeActivity on top.
 */
package com.drarilin.mwclg_e;

import android.content.Intent;

import com.drarilin.mwclg_e.task.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push: the JPush stand-in is initialised at start, and a tapped notification opens Home. */
public class PushTest extends AppTest {

    @Test
    public void tappedNotificationOpensHome() throws Exception {
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").get(0).msg.startsWith("init: com.drarilin.mwclg_e"));
        storedSession(login(DRIVER_PHONE));

        // The category is the app package name, the same value the init log line names.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.drarilin.mwclg_e")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "新运单")
                .putExtra("cn.jpush.android.ALERT", "您有新的运单"));
        host.run(200);
        assertEquals(HomeActivity.class, host.top().getClass());
    }
}
