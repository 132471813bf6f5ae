package com.drarilin.mwclg_e;

import android.content.Intent;

import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.task.SplashActivity;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Runs the app under Robolectric against the backend stand-in, with the host's part played by Host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded, approved driver. */
    protected static final String DRIVER_PHONE = "13800000001";
    protected static StubServer server;
    protected Host host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.server(0);
    }

    @Before
    public void startHost() {
        host = new Host(null);
        host.fix(116.397, 39.909, "北京市东城区");
    }

    @After
    public void endHost() {
        host.end();
    }

    /** Opens the app from its launcher icon and lets the splash count down. */
    protected void launch() throws Exception {
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        host.run(4000);
    }

    /** Lets the app run until done holds, for up to 30 s of its time. */
    protected void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            host.run(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Stores a session as a past login did, then restarts the app's state from it, as a new process would. */
    protected void storedSession(LoginResp login) {
        SharedPreferencesUtil.put("token", login.token);
        SharedPreferencesUtil.put("driverCode", login.driverCode);
        ((MyApplication) RuntimeEnvironment.getApplication()).initApp();
    }

    /** Logs a phone in through the app's own HttpService, with the code the stand-in "sent". */
    protected LoginResp login(String phone) {
        HttpAPI.get().getSendMsgCodeInfo(phone, 1).blockingFirst();
        return HttpAPI.get().getLoginInfo(phone, server.lastCode(phone)).blockingFirst().value;
    }

    /** Registers a new phone through the app's own HttpService. */
    protected LoginResp register(String phone) {
        HttpAPI.get().getSendMsgCodeInfo(phone, 2).blockingFirst();
        return HttpAPI.get().getRegistInfo(phone, server.lastCode(phone)).blockingFirst().value;
    }
}
