/*
 * Process-wide application object that reads the saved token and driver code from shared
 * preferences at startup, passes a non-empty token to HttpAPI.setAuthorizationCode, then starts
 * continuous location, WeChat registration and JPush in that order. Login state lives in static
 * fields that other code reads and changes through the static getters and setters, and
 * clearUserData resets both those fields and their stored copies. The location listener writes
 * each successful fix into shared preferences as strings, so readers get the last stored
 * longitude, latitude and address rather than a live feed.
 */
package com.drarilin.mwclg_e;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {

    /**
     * 登录成功标志
     */
    private static boolean loginFlag = false;

    /**
     * 登录凭证（token）
     */
    private static String userSid;

    /**
     * 用户司机id
     */
    private static String driverCode;

    /**
     * Set at the start of onCreate; get() returns null before that.
     */
    private static MyApplication instance;

    /**
     * Created by regToWeiXin during startup and null until then.
     */
    public static IWXAPI wxapi; //微信

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initApp, because initLocation builds its client from
        // MyApplication.get().
        instance = this;
        initApp();
    }

    public static Application get() {
        return instance;
    }

    public void initApp() {

        // An empty default means a fresh install reads as logged out: the empty token takes the
        // loginFlag = false branch below.
        userSid = SharedPreferencesUtil.getData("token", "");
        driverCode = SharedPreferencesUtil.getData("driverCode", "");
        if (TextUtils.isEmpty(userSid)) {
            loginFlag = false;
        } else {
            // A stored token is installed for HTTP use before loginFlag turns true, so code that
            // checks the flag after launch finds the token already handed over.
            HttpAPI.setAuthorizationCode(userSid);
            loginFlag = true;

        }

        initLocation();
        regToWeiXin();

        //jpush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static boolean getLoginFlag() {
        return loginFlag;
    }

    public static void setLoginFlag(boolean loginFlag) {
        MyApplication.loginFlag = loginFlag;
    }

    public static String getUserSid() {
        return userSid;
    }

    public static void setUserSid(String userSid) {
        MyApplication.userSid = userSid;
    }

    public static String getDriverCode() {
        return driverCode;
    }

    public static void setDriverCode(String driverCode) {
        MyApplication.driverCode = driverCode;
    }

    /**
     * Overwrites the stored profile keys with empty strings rather than removing them. driverCode
     * becomes null in memory but empty in storage, so a later initApp reads it back as "" rather
     * than null. The stored longitude, latitude and address keys are left untouched.
     */
    public static void clearUserData() {
        setLoginFlag(false);
        setUserSid("");
        setDriverCode(null);

        SharedPreferencesUtil.put("token", "");
        SharedPreferencesUtil.put("driverCode", "");
        SharedPreferencesUtil.put("name", "");
        SharedPreferencesUtil.put("phone", "");
        SharedPreferencesUtil.put("companyName", "");
        SharedPreferencesUtil.put("sex", "");
        SharedPreferencesUtil.put("depositBank", "");
        SharedPreferencesUtil.put("bankAccount", "");

        HttpAPI.setAuthorizationCode("");
    }

    /**
     * 高德地图
     */
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created by the field initializer during construction, so it already exists when initLocation
     * attaches it in onCreate.
     */
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();

    /**
     * Builds a high-accuracy, repeating client with a 20000 ms interval, address lookup on and the
     * cache off, and starts it at once. Every result goes to MyAMapLocationListener; nothing here
     * stops the client.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(MyApplication.get());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);


        //持续定位
        mLocationOption.setOnceLocation(false);

        //定位间隔
        mLocationOption.setInterval(20000);//20s
        mLocationOption.setOnceLocationLatest(true);//设置isOnceLocationLatest
        mLocationOption.setNeedAddress(true);//是否返回地址
        mLocationOption.setMockEnable(false);//MockEnable
        mLocationOption.setLocationCacheEnable(false);//缓存
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 声明定位回调监听器
     */
    private class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 counts as success, and only then are the coordinates stored, as decimal
            // strings via String.valueOf. Any other code is only logged, so the previously stored
            // position stays in place until the next good fix.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    Log.e("位置：", amapLocation.getAddress() + amapLocation.getLongitude() + "纬度:"+amapLocation.getLatitude());
                    SharedPreferencesUtil.put("longitude", String.valueOf(amapLocation.getLongitude()));
                    SharedPreferencesUtil.put("latitude", String.valueOf(amapLocation.getLatitude()));
                    SharedPreferencesUtil.put("address", amapLocation.getAddress());
                } else {
//显示错误信息ErrCode是错误码，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }

    /**
     * Passes the same app id string to both creation and registration; the instance goes into the
     * static wxapi for use elsewhere.
     */
    public void regToWeiXin() {

        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 关闭Android P上使用隐藏API时的警告弹窗
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
