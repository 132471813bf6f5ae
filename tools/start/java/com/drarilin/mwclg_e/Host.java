package com.drarilin.mwclg_e;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.drarilin.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as a phone plays it: the backend
 * stand-in, granted permissions, a GPS provider that is on, one location fix handed to the app's
 * own listener, and an activity and service manager that starts what the app starts and ends what
 * it finishes or stops.
 */
public class Host {
    private static StubServer server;
    private final List<ActivityController<? extends Activity>> live = new ArrayList<>();
    /** For each activity started for a result: the activity that asked and its request code. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    /** Results of finished activities kept until the activity that asked is resumed, oldest first: that activity, request code, result code, data. */
    private final List<Object[]> results = new ArrayList<>();
    /** Requests for a result made to other apps (camera, album, settings), oldest first. */
    private final List<Object[]> asked = new ArrayList<>();
    /** The services running, by class, as each was started by the app. */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startIds;
    private final File shots;
    private Activity shown;
    private int screens;

    /** Starts the backend stand-in once and points the app at it, before HttpUrl loads. */
    public static StubServer server(int port) throws Exception {
        if (server == null) {
            server = StubServer.start(port);
            System.setProperty("mwclg.server", server.url());
        }
        return server;
    }

    /** @param shots where a PNG of each screen reached goes, or null for none */
    public Host(File shots) {
        this.shots = shots;
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Mounted shared storage that holds the app's external files dir, as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try { // a new process: FileProvider's cached roots were the last run's folders
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands one fix to the location listener MyApplication registered, as the location service would. */
    public void fix(double longitude, double latitude, String address) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        AMapLocation fix = new AMapLocation(location);
        fix.setErrorCode(0);
        fix.setAddress(address);
        ((MyApplication) RuntimeEnvironment.getApplication()).mLocationListener.onLocationChanged(fix);
    }

    /** Starts an activity, as the launcher or another app would. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        live.add(controller);
        return controller.get();
    }

    /** Ends the activities still open, as the end of the process would, so none outlives its test. */
    public void end() {
        while (!live.isEmpty()) {
            live.remove(live.size() - 1).pause().stop().destroy();
        }
        services.values().forEach(ServiceController::destroy);
        services.clear();
    }

    /** The running service of this class that the app started, or null. */
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> c = services.get(type);
        return c == null ? null : type.cast(c.get());
    }

    /** The activity on top, or null. */
    public Activity top() {
        return live.isEmpty() ? null : live.get(live.size() - 1).get();
    }

    /** The oldest request for a result that another app (camera, album, settings) has not answered yet, or null. */
    public Intent asked() {
        return asked.isEmpty() ? null : (Intent) asked.get(0)[2];
    }

    /** Answers the oldest request for a result made to another app, as that app would. */
    public void answer(int resultCode, Intent data) {
        Object[] caller = asked.remove(0);
        shadowOf((Activity) caller[0]).callOnActivityResult((Integer) caller[1], resultCode, data);
    }

    /** Lets the app run for about ms of its time: the main looper, its network threads, and the activities it starts or finishes. */
    public void run(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            step();
        }
    }

    private void step() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            Object[] caller = null;
            ShadowActivity.IntentForResult forResult = top() == null ? null : shadowOf(top()).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent == next) {
                shadowOf(top()).getNextStartedActivityForResult();
                if (forResult.requestCode >= 0) { // a plain start is recorded with -1 and waits for nothing
                    caller = new Object[]{top(), forResult.requestCode, next};
                }
            }
            if (next.getComponent() == null) {
                System.out.println("[host] intent for another app: " + next.getAction() + " " + next.getData());
                if (caller != null) {
                    asked.add(caller);
                }
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
            int at = -1;
            for (int i = 0; i < live.size(); i++) {
                if (mode == ActivityInfo.LAUNCH_SINGLE_TASK && live.get(i).get().getClass() == type) {
                    at = i;
                }
            }
            if (at < 0) {
                if (top() != null) {
                    live.get(live.size() - 1).pause();
                }
                Activity started = start(type, next);
                if (caller != null) {
                    callers.put(started, caller);
                }
                continue;
            }
            while (live.size() > at + 1) {
                live.remove(live.size() - 1).pause().stop().destroy();
            }
            resume(live.get(at).newIntent(next));
        }
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> c = services.get(type);
            if (c == null) {
                services.put(type, c = Robolectric.buildService(type, i).create());
            }
            c.withIntent(i).startCommand(0, ++startIds);
        }
        for (Intent i; (i = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(Class.forName(i.getComponent().getClassName()));
            if (c != null) {
                c.destroy();
            }
        }
        services.values().removeIf(c -> {
            boolean stopped = shadowOf(c.get()).isStoppedBySelf();
            if (stopped) {
                c.destroy();
            }
            return stopped;
        });
        for (int i = live.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = live.get(i);
            if (c.get().isFinishing()) {
                live.remove(i);
                c.pause().stop().destroy();
                Object[] caller = callers.remove(c.get());
                if (caller != null) {
                    results.add(new Object[]{caller[0], caller[1], shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent()});
                }
                if (i == live.size() && i > 0) {
                    resume(live.get(i - 1));
                }
            }
        }
        Activity top = top();
        if (top != null && top != shown) {
            shown = top;
            screens++;
            System.out.println("[host] screen " + screens + ": " + top.getClass().getSimpleName());
            if (shots != null) {
                shoot(top, new File(shots, String.format("%02d-%s.png", screens, top.getClass().getSimpleName())));
            }
        }
    }

    /** Resumes an activity, handing it first the results kept for it, as a phone does. */
    private void resume(ActivityController<? extends Activity> c) {
        for (Iterator<Object[]> it = results.iterator(); it.hasNext(); ) {
            Object[] result = it.next();
            if (result[0] == c.get()) {
                it.remove();
                shadowOf(c.get()).callOnActivityResult((Integer) result[1], (Integer) result[2], (Intent) result[3]);
            }
        }
        c.resume();
    }

    private static void shoot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
