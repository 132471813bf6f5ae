/*
 * Covers where the app lands at start. With nothing stored, the splash is still up after 2000 of
 * host time and Login shows after 4000. With a stored session, it goes to Home for the seeded
 * driver and to driver authentication for a newly registered phone.
 */
package com.drarilin.mwclg_e;

import com.drarilin.mwclg_e.task.SplashActivity;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.DriverAuthenticationActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void firstStartCountsDownToLogin() throws Exception {
        host.start(SplashActivity.class, null);
        host.run(2000);
        assertEquals(SplashActivity.class, host.top().getClass());
        host.run(2000);
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void storedSessionAsksWhetherTheProfileIsComplete() throws Exception {
        storedSession(login(DRIVER_PHONE));
        launch();
        assertEquals(HomeActivity.class, host.top().getClass());

        storedSession(register("13812345678"));
        launch();
        // The newly registered phone's session stops at DriverAuthenticationActivity instead of
        // Home.
        assertEquals(DriverAuthenticationActivity.class, host.top().getClass());
    }
}
