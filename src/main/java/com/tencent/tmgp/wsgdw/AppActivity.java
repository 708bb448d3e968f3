/*
 * Keeps the game's sign-in, pay and player values in public static fields, so they can be read
 * anywhere without holding the activity. onCreate stores the instance in that and registers one
 * YsdkCallback as the YSDK user listener. obBuy later hands that same object to recharge as the
 * pay listener. The game pushes values in through setUserInfo and logined, and the web pages read
 * them back through the getters.
 */
package com.tencent.tmgp.wsgdw;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class AppActivity extends Activity {

    public static AppActivity that;

    // Login state that YsdkCallback fills in and the pay pre-check sends.
    public static int platform;
    public static String openId;
    public static String pf;
    public static String pfKey;
    public static String QQAccessToken;
    public static String AccessToken;
    public static String pay_token;
    public static String Current_orderid;

    // What the web pages read through their bridge.
    private static String userIdForWeb = "";
    private static String coinForWeb = "";
    private static String couponForWeb = "";
    private static String nicknameForWeb = "";
    private static String expForWeb = "";
    private static String levelForWeb = "";

    private static YsdkCallback<?> ysdkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        that = this;
        // Must run before obBuy, which reads ysdkCallback from this static field; before any
        // AppActivity is created there is no callback to use.
        ysdkCallback = new YsdkCallback<Object>(this);
        YSDKApi.setUserListener(ysdkCallback);
    }

    // Called by the game with the player's current values.
    public static void setUserInfo(String coin, String coupon, String nickname, String exp, String level) {
        coinForWeb = coin;
        couponForWeb = coupon;
        nicknameForWeb = nickname;
        expForWeb = exp;
        levelForWeb = level;
    }

    public static void logined(String openId) {
        userIdForWeb = openId;
    }

    public static void letUserLogin() {
        YsdkCallback.sendResult("login");
    }

    public static void letUserLogout() {
        YSDKApi.logout();
        // Only the account and token fields are cleared; platform, pf and pfKey keep the values of
        // the last login.
        openId = null;
        QQAccessToken = null;
        AccessToken = null;
        pay_token = null;
        userIdForWeb = "";
        YsdkCallback.sendResult("logout");
    }

    public static void obBuy(final String item) {
        // Built before the thread starts, so the pre-check and recharge see the same id. For
        // openId open-9 and item gem60 it reads open-9_gem60_ followed by the current
        // milliseconds; with no login, string concatenation puts the text null in place of the
        // open id.
        Current_orderid = openId + "_" + item + "_" + System.currentTimeMillis();
        new Thread(new Runnable() {
            public void run() {
                // The pre-check is called first on this same thread, so recharge starts only after
                // it returns.
                ysdkCallback.OnPayBeforeNotify();
                YSDKApi.recharge(item, Current_orderid, ysdkCallback);
            }
        }).start();
    }

    public void showResponseResult(HttpResponse response) {
        try {
            // Reads the whole body as text; if reading fails the exception is only printed and no
            // toast is shown.
            final String result = EntityUtils.toString(response.getEntity());
            Log.d("YSDK", "pay check: " + result);
            // Posted to the main thread, so the toast is shown there even when the response was
            // read on a background thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AppActivity.this, result, Toast.LENGTH_LONG).show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void beginchat() {
        YsdkCallback.sendResult("chat");
    }

    public static String getobUseridForWeb() {
        return userIdForWeb;
    }

    public static String getobCoinForWeb() {
        return coinForWeb;
    }

    public static String getobCouponForWeb() {
        return couponForWeb;
    }

    public static String getNicknameForWeb() {
        return nicknameForWeb;
    }

    public static String getExp() {
        return expForWeb;
    }

    public static String getLevel() {
        return levelForWeb;
    }
}
