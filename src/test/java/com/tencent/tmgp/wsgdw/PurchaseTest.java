/*
 * Drives a purchase from the shop page through the pay pre-check to the pay result, against one
 * game server started for the whole class. Before each test a fresh AppActivity is signed in as
 * open-9 with tokens 1 and 2. The log is then cleared, so only the purchase's lines count.
 */
package com.tencent.tmgp.wsgdw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static GameServerProcess server;
    private AppActivity game;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServerProcess();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        YSDKApi.getUserListener().OnLoginNotify(SignInTest.login(0, "open-9", 1, 2));
        ShadowLog.clear();
    }

    /** Runs the main looper until YSDK has answered the pay call; returns its log line. */
    private static String payResult() throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds. The looper is idled after the log is read,
        // so any main-thread work queued before the pay line was seen, such as the toast, has run
        // by the time the line is returned.
        for (int i = 0; i < 200; i++) {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnipayPlugAPI");
            shadowOf(Looper.getMainLooper()).idle();
            if (!logs.isEmpty()) {
                return logs.get(0).msg;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the pay call never answered");
    }

    private static void buyFromPage(String item) throws Exception {
        // mytag 2 opens the webViewexchange layout, whose bridge carries onBuy.
        MyBrowserView page = WebScreensTest.open(MyBrowserView.class, "http://127.0.0.1/shop.html", 2, 0);
        WebScreensTest.call(page, R.id.webViewexchange, "onBuy", item);
        assertTrue(page.isFinishing());
    }

    @Test
    public void purchasePostsThePreCheckAndPaysUnpaid() throws Exception {
        System.setProperty("pay.url", server.base + "/payment/yybgd/callback");
        buyFromPage("gem60");

        // resultCode = 1 matches the unpaid answer that recharge gives. The toast holds the
        // pre-check reply, which must list each posted field followed by a newline; token 2
        // appears as both openkey and pay_token.
        assertTrue(payResult().contains("resultCode = 1"));
        String answer = ShadowToast.getTextOfLatestToast();
        assertTrue(AppActivity.Current_orderid.startsWith("open-9_gem60_"));
        for (String field : new String[] {"openid=open-9", "openkey=token2", "pay_token=token2", "pf=pf-open-9",
                "pfkey=pfkey-open-9", "orderid=" + AppActivity.Current_orderid, "platform=2", "checkbefore=1"}) {
            assertTrue(field + " in " + answer, answer.contains(field + "\n"));
        }
    }

    @Test
    public void payServerThatDoesNotAnswerLeavesTheAppRunning() throws Exception {
        // A local port where no test server runs, so the pre-check gets no answer. The pay call
        // must still answer, no toast may appear and the game activity must stay open.
        System.setProperty("pay.url", "http://127.0.0.1:9/payment/yybgd/callback");
        buyFromPage("gem6");

        assertTrue(payResult().contains("resultCode = 1"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
    }
}
