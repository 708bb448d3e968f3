// Stand-in for the YSDK SDK (sign-in and pay), which no registry serves: a plain replacement, not the SDK.
package com.tencent.ysdk.module.user;

public class UserToken {
    public int type;
    public String value;
    public long expiration;
}
