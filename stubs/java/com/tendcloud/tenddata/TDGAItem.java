// Stand-in for the TalkingData game analytics SDK, which no registry serves. It records: each call
// writes what it was told to the device log under one tag. Sending to TalkingData's servers is not rebuilt.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Log.i(TalkingDataGA.TAG, "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        Log.i(TalkingDataGA.TAG, "onUse " + item + " " + itemNumber);
    }
}
