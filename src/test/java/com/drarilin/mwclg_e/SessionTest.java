/*
 * Drives the account lifecycle through the UI against the server object: splash permission, GPS
 * and countdown, SMS-code login, sending an unknown phone to registration, logout, token expiry,
 * account closure and location storage. Each test reads and writes the SharedPreferencesUtil keys
 * (token, driverCode, name, phone, location) that hold the session. Server-side effects are
 * checked directly through HttpAPI.get(). The private helpers walk Home, Mine, settings, account
 * security and close account, then assert that Login is the only screen left.
 */
package com.drarilin.mwclg_e;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.task.SplashActivity;
import com.drarilin.mwclg_e.task.account.logout_account.LogoutAccountActivity;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.DriverAuthenticationActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.login.LoginActivity;
import com.drarilin.mwclg_e.task.regist.RegistActivity;
import com.drarilin.mwclg_e.task.setting.SetActivity;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login, register, session expiry, log out, close the account, location. */
public class SessionTest extends AppTest {

    @Test
    public void splashAsksForPermissionAndGpsCountsDownAndCanBeSkipped() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The location permission starts out denied, so the splash has to request it; the next
        // steps read that request back.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = app.getSystemService(LocationManager.class);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // An empty stored longitude means no fix is known yet, so skipping is refused further down
        // until host.fix stores one.
        SharedPreferencesUtil.put("longitude", "");
        Activity splash = host.start(SplashActivity.class, null);

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Request code 1 is handed back as if the system dialog had granted the permission. With
        // GPS still off, the splash then asks whether to open it.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("是否去打开GPS？", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_text)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        host.run(100);
        // The positive button must have launched the location-source settings screen. GPS is
        // switched on before answer returns RESULT_OK, as if the user had enabled it there.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host.asked().getAction());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host.answer(Activity.RESULT_OK, null);

        host.run(1500);
        TextView timer = splash.findViewById(R.id.timer_text);
        // After 1500 of host time the label shows one digit of seconds left, e.g. 跳过 3s.
        assertTrue(text(timer).matches("跳过 \\ds"));
        timer.performClick();   // no location stored yet: the splash stays
        host.run(3000);
        // Neither the tap nor the 3000 that follow leave the splash while no location is stored;
        // only the toast appears.
        assertEquals("请设置打开定位权限并重新打开应用", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class, host.top().getClass());
        // Once a fix is stored, the same tap goes straight to Login because no session is stored
        // yet.
        host.fix(116.4, 39.9, "北京市");
        timer.performClick();
        host.run(100);
        assertEquals(LoginActivity.class, host.top().getClass());

        // A stored session the server does not accept for that driver: the check fails, the app logs out.
        LoginResp login = login(DRIVER_PHONE);
        // A driverCode that does not belong to the token's driver is refused at launch, which must
        // clear the token and the login flag.
        login.driverCode = "D-other";
        storedSession(login);
        launch();
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals("无权查看其他司机的数据", ShadowToast.getTextOfLatestToast());
        // getData would return the default x if the key were absent, so an empty string shows the
        // token was overwritten with empty.
        assertEquals("", SharedPreferencesUtil.getData("token", "x"));
        assertFalse(MyApplication.getLoginFlag());
    }

    @Test
    public void loginWithSmsCodeStoresTheSessionAndOpensHome() throws Exception {
        launch();
        Activity login = host.top();
        type(login, R.id.phone_code_edit, "1380000");
        // Seven digits fail the phone check before any request is made, so the toast is there at
        // once without host.run.
        login.findViewById(R.id.send_auth_text).performClick();
        assertEquals("手机号码输入有误，请检查重试", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_code_edit, DRIVER_PHONE);
        login.findViewById(R.id.send_auth_text).performClick();
        host.run(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The send label becomes a countdown in the fifties, e.g. 58秒.
        assertTrue(text(login.findViewById(R.id.send_auth_text)).matches("5\\d秒"));
        login.findViewById(R.id.login_btn).performClick();
        // The code field is still empty here, so login is refused locally.
        assertEquals("请正确输入手机号及验证码", ShadowToast.getTextOfLatestToast());

        // server.lastCode gives the code issued to this phone, so the test types it in as a user
        // would from the SMS.
        type(login, R.id.auth_code_edit, server.lastCode(DRIVER_PHONE));
        login.findViewById(R.id.login_btn).performClick();
        host.run(2500);
        assertEquals(HomeActivity.class, host.top().getClass());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String token = SharedPreferencesUtil.getData("token", "");
        // The stored token must equal the session id MyApplication holds. The profile fields must
        // be those of the seeded driver D0001.
        assertEquals(token, MyApplication.getUserSid());
        assertTrue(token.length() > 0);
        assertEquals("D0001", SharedPreferencesUtil.getData("driverCode", ""));
        assertEquals("张伟", SharedPreferencesUtil.getData("name", ""));
        assertEquals(DRIVER_PHONE, SharedPreferencesUtil.getData("phone", ""));
        // The token goes with every later request: a protected one is answered.
        assertEquals(Boolean.TRUE, HttpAPI.get().getIsAuthentication("D0001").blockingFirst().value);
    }

    @Test
    public void unknownPhoneIsSentToRegisterAndRegisters() throws Exception {
        String phone = "13955550001";
        launch();
        Activity login = host.top();
        type(login, R.id.phone_code_edit, phone);
        login.findViewById(R.id.send_auth_text).performClick();
        host.run(2500);
        // A code request for an unregistered phone toasts the register hint and opens
        // RegistActivity with the phone already filled in.
        assertEquals("暂无该用户信息，请注册", ShadowToast.getTextOfLatestToast());
        Activity regist = host.top();
        assertEquals(RegistActivity.class, regist.getClass());
        assertEquals(phone, text(regist.findViewById(R.id.phone_code_edit)));

        regist.findViewById(R.id.send_auth_text).performClick();
        host.run(2500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.auth_code_edit, server.lastCode(phone));
        regist.findViewById(R.id.login_btn).performClick();
        host.run(2500);
        // A new registration continues to driver authentication with a driverCode already stored.
        assertEquals(DriverAuthenticationActivity.class, host.top().getClass());
        assertTrue(SharedPreferencesUtil.getData("driverCode", "").length() > 0);
        // The same request with 2 now answers that the phone is registered, which shows the
        // registration reached the server.
        assertEquals("该手机号已注册，请直接登录",
                HttpAPI.get().getSendMsgCodeInfo(phone, 2).blockingFirst().message);
    }

    @Test
    public void logOutFromSettingsClearsTheSession() throws Exception {
        storedSession(login(DRIVER_PHONE));
        launch();
        settings().findViewById(R.id.logout_ll).performClick();
        host.run(500);
        assertOnlyLogin();
        // Each key reads back as empty rather than the default x, so logout wrote empty values,
        // bank fields included.
        assertEquals("", SharedPreferencesUtil.getData("token", "x"));
        assertEquals("", SharedPreferencesUtil.getData("driverCode", "x"));
        assertEquals("", SharedPreferencesUtil.getData("bankAccount", "x"));
        assertEquals("", SharedPreferencesUtil.getData("depositBank", "x"));
    }

    @Test
    public void expiredSessionClosesAllScreensAndOpensLoginOnce() throws Exception {
        storedSession(login(DRIVER_PHONE));
        launch();
        Activity logout = closeAccountScreen();
        // An authorization code the server does not know makes the next request fail as expired.
        HttpAPI.setAuthorizationCode("expired");
        // Confirming the closure sends a request with the bad token, which sets off the expiry
        // handling. That handling must close every screen and open Login once.
        confirmCloseAccount(logout);
        assertEquals("token过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertOnlyLogin();
    }

    @Test
    public void closingTheAccountMakesTheServerForgetTheUser() throws Exception {
        String phone = "13955550002";
        // A freshly registered driver is closed, so the seeded driver the other tests use stays on
        // the server.
        storedSession(register(phone));
        SharedPreferencesUtil.put("phone", phone);
        host.start(HomeActivity.class, null);
        Activity logout = closeAccountScreen();
        logout.findViewById(R.id.logout_account_text).performClick();
        // Tapping close before ticking the agreement is refused with a toast.
        assertEquals("请先查看并确认注销须知", ShadowToast.getTextOfLatestToast());
        confirmCloseAccount(logout);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertOnlyLogin();
        assertEquals("", SharedPreferencesUtil.getData("token", "x"));
        // After closure, a code request with 1 for this phone answers that no such user exists.
        assertEquals("暂无该用户信息，请注册", HttpAPI.get().getSendMsgCodeInfo(phone, 1).blockingFirst().message);
    }

    @Test
    public void locationFixIsStoredAndAFailedOneKeepsTheLast() {
        // A good fix is stored first. The failed AMapLocation sent straight to the listener
        // afterwards must leave all three keys as they were.
        host.fix(121.47, 31.23, "上海市黄浦区");
        AMapLocation failed = new AMapLocation(new Location(LocationManager.GPS_PROVIDER));
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        ((MyApplication) RuntimeEnvironment.getApplication()).mLocationListener.onLocationChanged(failed);
        assertEquals("121.47", SharedPreferencesUtil.getData("longitude", ""));
        assertEquals("31.23", SharedPreferencesUtil.getData("latitude", ""));
        assertEquals("上海市黄浦区", SharedPreferencesUtil.getData("address", ""));
    }

    /** From Home: the Mine tab, then 设置. */
    private Activity settings() throws Exception {
        // The third tab is opened and given 500 of host time before set_ll is looked up on the top
        // activity.
        host.top().findViewById(R.id.tv_tab3_item).performClick();
        host.run(500);
        host.top().findViewById(R.id.set_ll).performClick();
        host.run(200);
        assertEquals(SetActivity.class, host.top().getClass());
        return host.top();
    }

    /** From Home: 设置, 账号安全, 注销账号. */
    private Activity closeAccountScreen() throws Exception {
        settings().findViewById(R.id.account_security_ll).performClick();
        host.run(200);
        host.top().findViewById(R.id.logout_view).performClick();
        host.run(200);
        assertEquals(LogoutAccountActivity.class, host.top().getClass());
        return host.top();
    }

    private void confirmCloseAccount(Activity logout) throws Exception {
        // The agreement must be ticked first. The request is then sent from the dialog's negative
        // button, and 2500 of host time passes for the answer.
        logout.findViewById(R.id.agreed_ll).performClick();
        logout.findViewById(R.id.logout_account_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_text).performClick();
        host.run(2500);
    }

    /** Login is on top, and Back from it leaves the app: no other screen is left. */
    private void assertOnlyLogin() throws Exception {
        assertEquals(LoginActivity.class, host.top().getClass());
        // Finishing Login must leave no activity at all, which proves the earlier screens were
        // closed rather than kept underneath.
        host.top().finish();
        host.run(100);
        assertNull(host.top());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Object view) {
        // Takes Object so results of findViewById, including views inside dialogs, can be passed
        // without a cast at the call site.
        return ((TextView) view).getText().toString();
    }
}
