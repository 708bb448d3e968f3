// Stand-in for the YSDK SDK (sign-in and pay), which no registry serves: a plain replacement, not the SDK.
package com.tencent.ysdk.module.user;

import java.util.ArrayList;

public class UserLoginRet {
    public int flag;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    public String msg;
    public ArrayList<UserToken> token = new ArrayList<UserToken>();
}
