/*
 * Runs as a foreground service that, every 30 seconds, compares the saved device location with the
 * punch rows stored in the local database and uploads a status for rows that are near enough.
 * onStartCommand loads the rows into the static punch list, shows the notification and posts the
 * first check after 3 seconds. Each check fills mList with nearby rows and asks the presenter for
 * their waybill status. statusSuccess decides per row whether to upload, and requestSuccess
 * deletes uploaded rows and reloads punch. The handler, the runnable and every presenter callback
 * run on the main thread, so the lists are not touched from two threads at once.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.req.PunchReq;
import com.drarilin.mwclg_e.bean.resp.WaybillStatusResq;
import com.drarilin.mwclg_e.sql.DBService;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.util.DistanceUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class PunchService extends Service implements PunchContract.View {
    /**
     * Stands in for an activity lifecycle. Only CREATE and DESTROY are ever emitted, from onCreate
     * and onDestroy, and bindToLifecycle reads it.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private static final String TAG = PunchService.class.getSimpleName();
    private PunchPresenter mPresenter;
    private DBService db;
    /**
     * Row ids whose upload succeeded, collected by requestSuccess.
     */
    private List<Integer> dbIndex = new ArrayList<Integer>();
    /**
     * Copies of the rows found near the current location in the latest run. statusSuccess looks up
     * responses here by waybillCode.
     */
    private List<PunchReq> mList = new ArrayList<PunchReq>();
    /**
     * All stored punch rows as last read from DBService. It is reloaded in onStartCommand and
     * after each successful upload.
     */
    public static List<PunchReq> punch = new ArrayList<PunchReq>();
    public String mLongitude;
    public String mLatitude;
    public String mAddress;
    private static final int FOREGROUND_ID = 1000;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "WhiteService->onCreate");
        super.onCreate();
        lifecycleSubject.onNext(ActivityEvent.CREATE);

    }

    /**
     * Requests bound to the lifecycle subject do their work on an io thread and deliver results on
     * the main thread, so view callbacks can touch mList and punch directly.
     */
    protected <T> FlowableTransformer<T, T> getSchedulers() {
        return flowable -> {
            return flowable
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        };
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mPresenter = new PunchPresenter(this, getSchedulers());
        db = new DBService(this);
        punch = db.queryData();
        mLongitude = SharedPreferencesUtil.getData("longitude", "");
        mLatitude = SharedPreferencesUtil.getData("latitude", "");
        mAddress = SharedPreferencesUtil.getData("address", "");
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on. The channel must be created before the
        // builder below uses the same id.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new
                    NotificationChannel("my_channel_id_01", "My " +
                    "Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500,
                    1000});
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The first check runs 3 seconds after start, and the runnable then reposts itself every
        // 30 seconds.
        handler.postDelayed(runnable, 3 * 1000);
        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(this, "my_channel_id_01");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("密尔克卫");
        builder.setContentText("化e运危险品配送");
        builder.setContentInfo("配送中");
        builder.setWhen(System.currentTimeMillis());
        Intent homeIntent = new Intent(PunchService.this, HomeActivity.class);
        homeIntent.putExtra("intentFlag", "2");
        // Request code 1 with FLAG_UPDATE_CURRENT means a later start reuses the same
        // PendingIntent and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();


        // Runs in the foreground with this notification, which opens HomeActivity with intentFlag
        // 2.
        startForeground(FOREGROUND_ID, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Ends the checks and the requests still in flight.
        handler.removeCallbacks(runnable);
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Created on the thread that constructs the service, the main thread, so the runnable runs
     * there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The location is read fresh from preferences on each run, so upload() and the uploads
            // it triggers use the latest saved position and address.
            mLongitude = SharedPreferencesUtil.getData("longitude", "");
            mLatitude = SharedPreferencesUtil.getData("latitude", "");
            mAddress = SharedPreferencesUtil.getData("address", "");
            try {
                upload();
            } catch (NumberFormatException e) {
                // No usable location yet: this run ends and the next one is still posted.
            }
            handler.postDelayed(runnable, 30 * 1000);
        }
    };

    /**
     * Clears mList before scanning, so statusSuccess only acts on rows found near the location in
     * this run.
     */
    public void upload() {
        // 得到打卡的坐标
        mList.clear();
        for (int i = 0; i < punch.size(); i++) {
            String longitude = punch.get(i).longitude;
            String latitude = punch.get(i).latitude;

            // Double.valueOf throws NumberFormatException for an empty or non-numeric string. That
            // ends the current run; the runnable still posts the next one.
            Double distance = DistanceUtil.getDistance(Double.valueOf
                            (mLongitude), Double.valueOf(mLatitude), Double
                    .valueOf(longitude),
                    Double.valueOf(latitude));
            // The threshold is in whatever unit DistanceUtil.getDistance returns. A row at 499.9
            // is taken and one at 500 is not.
            if (distance < 500) {
                // Only the fields the upload needs are copied. The address comes from the current
                // location instead.
                PunchReq pre = new PunchReq();
                pre.id = punch.get(i).id;
                pre.flag = punch.get(i).flag;
                pre.departCode = punch.get(i).departCode;
                pre.distCode = punch.get(i).distCode;
                pre.waybillCode = punch.get(i).waybillCode;
                pre.longitude = punch.get(i).longitude;
                pre.latitude = punch.get(i).latitude;
                pre.currentStatus = punch.get(i).currentStatus;
                mList.add(pre);

                // Each nearby row gets its own status lookup, and its answer arrives later in
                // statusSuccess.
                mPresenter.getWaybillStatus(punch.get(i).waybillCode);
                Log.v(TAG, punch.size() + ":::waybillcode=" +
                        punch.get(i).waybillCode +
                        ":::status=" + punch.get(i).currentStatus + "" +
                        ":::id=" + punch.get(i).id +
                        ":::flag=" + punch.get(i).flag);
            }
        }
    }

    @Override
    public void requestSuccess(int id) {
        // Queues the row id of the upload that succeeded, removes every row id queued in dbIndex,
        // then reloads punch from what is left. A failed upload keeps its row for a later run.
        dbIndex.add(id);
        for (int i = 0; i < dbIndex.size(); i++) {
            db.deleteData(dbIndex.get(i));
        }
        punch = db.queryData();
    }

    @Override
    public void requestFailed() {

    }

    @Override
    public void statusSuccess(WaybillStatusResq resq) {
        // Every row in mList with the same waybillCode as the response is checked, so duplicate
        // rows each get an upload.
        for (int i = 0; i < mList.size(); i++) {
            PunchReq punchReq = mList.get(i);
            if (resq.waybillCode.equals(punchReq.waybillCode)) {
                // Rows with flag 2 upload only when the server status is 7, and rows with flag 1
                // only when it is 3. Any other flag or status leaves the row stored for a later
                // run; for example, flag 1 with status 7 sends nothing.
                if (punchReq.flag == 2) {
                    if (resq.status == 7) {
                        // The id goes with the upload, so requestSuccess() can delete the row
                        // afterwards.
                        mPresenter.uploadStatusUrl(punchReq.departCode,
                                punchReq.distCode, punchReq.waybillCode,
                                punchReq.longitude, punchReq.latitude,
                                mAddress, "", punchReq.currentStatus,
                                "", 0, punchReq.id);
                    }
                } else if (punchReq.flag == 1) {
                    if (resq.status == 3) {
                        // Same upload as above: the row's own coordinates and status, the current
                        // address, an empty receiptUrl and statusDesc, and ownerType 0.
                        mPresenter.uploadStatusUrl(punchReq.departCode,
                                punchReq.distCode, punchReq.waybillCode,
                                punchReq.longitude, punchReq.latitude,
                                mAddress, "", punchReq.currentStatus, "", 0, punchReq.id);
                    }
                }
                Log.v(TAG, "flag=" + punchReq.flag + ":::resq=" +
                        resq.status + ":::waybillcode=" + resq.waybillCode);
            }
        }
    }

    @Override
    public void statusFailed(Throwable throwable) {

    }

}
