package com.drarilin.mwclg_e;

import android.content.Intent;

import com.drarilin.mwclg_e.task.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as README says: the backend stand-in on 127.0.0.1, then MyApplication and the
 * launcher SplashActivity under Robolectric, its host here. Prints each screen it reaches and
 * saves a PNG of it under target/screens. Settings: start.port (0 = any free port),
 * start.location ("longitude,latitude,address" of the one fix handed to the app), start.seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void server() throws Exception {
        System.out.println("[host] backend stand-in at " + Host.server(Integer.getInteger("start.port", 0)).url());
    }

    @Test
    public void run() throws Exception {
        Host host = new Host(new File("target/screens"));
        String[] fix = System.getProperty("start.location", "116.397,39.909,北京市东城区").split(",", 3);
        host.fix(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2]);
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        host.run(Integer.getInteger("start.seconds", 10) * 1000L);
    }
}
