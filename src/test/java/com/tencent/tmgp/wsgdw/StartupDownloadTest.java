/*
 * Checks that application start-up downloads adv.json from the test game server and stores it,
 * byte for byte, in the app's files directory.
 */
package com.tencent.tmgp.wsgdw;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupDownloadTest {
    private static GameServerProcess server;
    private static String advUrl;

    // The application starts before each test: adv.url must point at the server before then.
    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServerProcess();
        advUrl = System.getProperty("adv.url");
        System.setProperty("adv.url", server.base + "/res/adv.json");
    }

    @AfterClass
    public static void stopServer() {
        // Puts back the value adv.url had before this class ran.
        System.setProperty("adv.url", advUrl);
        server.stop();
    }

    @Test
    public void startStoresTheServedAdConfig() throws Exception {
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/adv.json"));
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "adv.json");
        byte[] kept = new byte[0];
        // The download may still be running, so the file is polled up to 100 times, 50 ms apart,
        // until it is at least as long as the served copy. While the file is missing, the last
        // bytes read are kept.
        for (int i = 0; i < 100 && kept.length < served.length; i++) {
            Thread.sleep(50);
            kept = stored.exists() ? Files.readAllBytes(stored.toPath()) : kept;
        }
        assertArrayEquals(served, kept);
    }
}
