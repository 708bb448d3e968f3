// Stand-in for the YSDK SDK (sign-in and pay), which no registry serves: a plain replacement, not the SDK.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnWakeupNotify(WakeupRet ret);

    void OnRelationNotify(UserRelationRet relationRet);

    String OnCrashExtMessageNotify();
}
