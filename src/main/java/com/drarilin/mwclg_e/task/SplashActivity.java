/*
 * Runs the startup screen: it requests camera, storage and location permissions, checks that GPS
 * is on, then counts down three seconds before picking the next screen. After permissions are
 * handled, the GPS check either shows a dialog leading to the location settings page or starts the
 * timer, and returning from settings repeats that check in onActivityResult. When the countdown
 * ends or the skip label is tapped, startApp reads the saved coordinates and login state and
 * either opens login or asks SplashPresenter whether the driver is authenticated. The answer comes
 * back through requestSuccess or requestFailed.
 */
package com.drarilin.mwclg_e.task;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.DriverAuthenticationActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.login.LoginActivity;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.PermissionManager;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;

/**
 * 功能：闪屏页
 */
public class SplashActivity extends BaseActivity implements ISplashContract.View {

    /**
     * The Timer tev.
     */
    @BindView(R.id.timer_text)
    TextView mTimerTev;

    /**
     * The Presenter.
     */
    private SplashPresenter mPresenter;

    /**
     * Built in init but started only after the permission and GPS steps, so the countdown never
     * runs while the GPS dialog or settings page is in front.
     */
    public CountDownTimer mTimer;

    private PermissionManager permissionManager;

    /**
     * Replaced each time the GPS prompt is shown.
     */
    public CustomCommonDialog mDialog;

    /**
     * Tags the settings intent so onActivityResult can tell the return from the GPS settings page
     * apart from other results.
     */
    public static final int GPS_REQUEST_CODE = 5280;

    /**
     * Read once in onCreate and sent unchanged with the authentication request.
     */
    private String driverCode;

    /**
     * Filled by startApp from shared preferences; empty strings mean no coordinates were saved.
     */
    public String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, because the timer's onTick writes to mTimerTev.
        ButterKnife.bind(this);
        driverCode = MyApplication.getDriverCode();
        // Created before init so startApp can reach it when the countdown ends.
        mPresenter = new SplashPresenter(this, getSchedulers());
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // 3000 ms counted in 1000 ms steps: ticks come with about 3, 2 and 1 seconds left, then
        // onFinish runs.
        mTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours, minutes and seconds, though only
                // Seconds is shown; with 2000 ms left, Days, Hours and Minutes are 0 and Seconds
                // is 2000 / 1000 = 2.
                long Days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long Hours = (millisUntilFinished - Days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long Minutes = (millisUntilFinished - Days * (1000 * 60 * 60 * 24) - Hours * (1000 * 60 * 60)) / (1000 * 60);
                long Seconds = (millisUntilFinished - Days * (1000 * 60 * 60 * 24) - Hours * (1000 * 60 * 60) - Minutes * (1000 * 60)) / 1000;
                mTimerTev.setText("跳过 " + Seconds + "s");
                // The tap handler is set inside onTick, so the label responds only after the first
                // tick; a tap opens the app at once and cancels the timer so onFinish does not
                // call startApp a second time.
                mTimerTev.setOnClickListener(view -> {
                    startApp();
                    mTimer.cancel();
                });
            }

            @Override
            public void onFinish() {
                // Reached only if the countdown was not cancelled by a tap on the label.
                startApp();
            }
        };
        //申请权限，授权后检测GPS是否打开
        permissionManager = new PermissionManager(this);
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Request code 1 ties this request to onRequestPermissionsResult; the Runnable holds the
        // GPS check that follows.
        permissionManager.requestPermission(permissions, 1, new Runnable() {
            @Override
            public void run() {
                // With GPS off, the dialog offers the settings page, but choosing cancel starts
                // the countdown anyway, so GPS is not required to continue.
                if (!checkGPSIsOpen()) {
                    mDialog = new CustomCommonDialog(SplashActivity.this).setMessage("为使您的定位更加准确，请前往设置中手动打开GPS功能")
                            .setTitle("是否去打开GPS？").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Started for a result so that onActivityResult checks GPS
                                    // again when the user comes back.
                                    startActivityForResult(intent, GPS_REQUEST_CODE);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTimer.start();
                                }
                            });
                    mDialog.show();
                } else {
                    mTimer.start();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's answer to the PermissionManager made in init, which onCreate always
        // runs first.
        permissionManager.onPermissionsResult(requestCode, permissions, grantResults, true);
    }

    /**
     * 从GPS设置页返回的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from GPS settings is handled here; other request codes go only to the
        // base class.
        if (requestCode == GPS_REQUEST_CODE) {
            //检测GPS是否打开
            if (!checkGPSIsOpen()) {
                // Same prompt as in init, so the user is asked again on every return from settings
                // until GPS is on or they cancel.
                mDialog = new CustomCommonDialog(SplashActivity.this).setMessage("为了使您的定位更加准确，请前往设置中手动打开GPS功能")
                        .setTitle("是否去打开GPS？").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, GPS_REQUEST_CODE);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mTimer.start();
                            }
                        });
                mDialog.show();
            } else {
                mTimer.start();
            }
        }
    }

    // 手机GPS是否打开
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider counts; network-based location being enabled does not pass this
        // check.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void requestSuccess(Boolean result) {
        // true opens the home screen, false opens driver authentication.
        if (result) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, DriverAuthenticationActivity.class));
        }
        // Finishing takes the splash screen off the back stack in both cases.
        finish();
    }

    @Override
    public void requestFailed(Throwable e) {
        ToastUtil.showToast(this,e.getMessage());
        // Shows the error text, then hands over to reLogin from BaseActivity.
        reLogin();
    }

    /**
     * 开启应用
     */
    public void startApp() {
        // Reads the coordinates saved under these keys, defaulting to empty strings when absent.
        longitude = SharedPreferencesUtil.getData("longitude", "");
        latitude = SharedPreferencesUtil.getData("latitude", "");
        // If either coordinate is missing, only a toast is shown and the app stays on this screen.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            ToastUtil.showToast(this,"请设置打开定位权限并重新打开应用");
        } else {
            // A server check is made only when the login flag is set and a session id exists;
            // otherwise the login screen opens and the splash finishes.
            if (MyApplication.getLoginFlag() && !TextUtils.isEmpty(MyApplication.getUserSid())) {
                mPresenter.getIsAuthentication(driverCode);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }
}
