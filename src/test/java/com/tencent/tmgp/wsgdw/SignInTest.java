/*
 * Feeds YSDK login, wakeup and relation results to the listener that AppActivity registered, then
 * checks the static fields and the result strings sent to the game. Each test builds a fresh
 * activity, so the listener is the newest YsdkCallback. Each test also starts collecting those
 * result strings through WebScreensTest.listen.
 */
package com.tencent.tmgp.wsgdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.UserToken;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private UserListener ysdk;
    private List<String> results;

    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ysdk = YSDKApi.getUserListener();
        results = WebScreensTest.listen();
    }

    /**
     * Builds a result with platform 2, and with pf and pf_key derived from the open id. Each token
     * type n gets the value tokenn, so login(0, "open-9", 1, 2) carries token1 and token2.
     */
    static UserLoginRet login(int flag, String openId, int... tokenTypes) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.platform = 2;
        ret.open_id = openId;
        ret.pf = "pf-" + openId;
        ret.pf_key = "pfkey-" + openId;
        for (int type : tokenTypes) {
            UserToken token = new UserToken();
            token.type = type;
            token.value = "token" + type;
            ret.token.add(token);
        }
        return ret;
    }

    private List<String> sent() {
        // Broadcasts reach the receiver only when the main looper runs, so the looper is idled
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void successfulLoginStoresTheAccountAndTellsTheGame() {
        ysdk.OnLoginNotify(login(0, "open-1", 1, 2, 4));
        assertEquals(2, AppActivity.platform);
        assertEquals("open-1", AppActivity.openId);
        assertEquals("open-1", AppActivity.getobUseridForWeb());
        assertEquals("pf-open-1", AppActivity.pf);
        assertEquals("pfkey-open-1", AppActivity.pfKey);
        // Token type 1 fills QQAccessToken and type 2 fills both AccessToken and pay_token; the
        // second login shows type 3 filling those same two fields.
        assertEquals("token1", AppActivity.QQAccessToken);
        assertEquals("token2", AppActivity.AccessToken);
        assertEquals("token2", AppActivity.pay_token);

        ysdk.OnLoginNotify(login(0, "open-2", 3));
        assertEquals("token3", AppActivity.AccessToken);
        assertEquals("token3", AppActivity.pay_token);
        assertEquals(List.of("login", "login"), sent());
    }

    @Test
    public void ignoredFailureKeepsTheLoginAndOtherFailuresLogOut() {
        ysdk.OnLoginNotify(login(0, "open-1", 1, 2));
        // Flag 3100 is ignored: the earlier login stays and nothing is sent.
        ysdk.OnLoginNotify(login(3100, "other"));
        assertEquals("open-1", AppActivity.openId);
        assertEquals(List.of("login"), sent());

        // Cleared here so that the logout line found below can only come from the flag 1 login.
        ShadowLog.clear();
        // Any other failing flag, here 1, calls YSDKApi.logout and clears the same fields that
        // letUserLogout clears.
        ysdk.OnLoginNotify(login(1, "other"));
        assertNull(AppActivity.openId);
        assertNull(AppActivity.QQAccessToken);
        assertNull(AppActivity.AccessToken);
        assertNull(AppActivity.pay_token);
        assertEquals("", AppActivity.getobUseridForWeb());
        assertTrue(ShadowLog.getLogsForTag("YSDK").stream().anyMatch(log -> log.msg.equals("logout")));
        assertEquals(List.of("login", "logout"), sent());
    }

    @Test
    public void wakeupLogsInOrOutByItsFlag() {
        // Four flags yield three results, so one of them sends nothing; platform keeps the value 1
        // from the wakeups.
        int[] flags = {0, 3303, 3301, 9999};
        for (int flag : flags) {
            WakeupRet ret = new WakeupRet();
            ret.flag = flag;
            ret.platform = 1;
            ysdk.OnWakeupNotify(ret);
        }
        assertEquals(1, AppActivity.platform);
        assertEquals(List.of("login", "logout", "logout"), sent());
    }

    @Test
    public void relationResultReachesTheGame() {
        UserRelationRet relation = new UserRelationRet();
        ysdk.OnRelationNotify(relation);
        // The relation result reaches the game as the object's toString text.
        assertEquals(List.of(relation.toString()), sent());
    }
}
