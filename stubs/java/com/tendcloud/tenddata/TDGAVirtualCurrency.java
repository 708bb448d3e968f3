// Stand-in for the TalkingData game analytics SDK, which no registry serves. It records: each call
// writes what it was told to the device log under one tag. Sending to TalkingData's servers is not rebuilt.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        Log.i(TalkingDataGA.TAG, "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " "
                + currencyType + " " + virtualCurrencyAmount + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TalkingDataGA.TAG, "onChargeSuccess " + orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        Log.i(TalkingDataGA.TAG, "onReward " + virtualCurrencyAmount + " " + reason);
    }
}
