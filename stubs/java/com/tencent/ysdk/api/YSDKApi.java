// Stand-in for the YSDK SDK (sign-in and pay), which no registry serves: a plain replacement, not the SDK.
// It holds the user listener, so that a run playing YSDK can notify it, and its pay call always answers unpaid.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;

public class YSDKApi {
    private static UserListener userListener;

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static UserListener getUserListener() {
        return userListener;
    }

    public static void logout() {
        Log.d("YSDK", "logout");
    }

    public static void recharge(String item, String orderId, PayListener listener) {
        Log.d("YSDK", "recharge " + item + " order " + orderId);
        PayRet ret = new PayRet();
        ret.ret = 1;
        ret.extendInfo = orderId;
        listener.OnPayNotify(ret);
    }
}
