// Stand-in for the JPush SDK's common service base (cn.jpush.android.service.JCommonService), which
// is not served here. The app subclasses it without adding anything; with no push connection to
// keep, it is a plain service that offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
