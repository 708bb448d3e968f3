// Stand-in for the YSDK SDK (sign-in and pay), which no registry serves: a plain replacement, not the SDK.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int payChannel;
    public int payState;
    public int provideState;
    public String extendInfo;
}
