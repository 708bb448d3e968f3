// Stand-in for the TalkingData game analytics SDK, which no registry serves. It records: each call
// writes what it was told to the device log under one tag. Sending to TalkingData's servers is not rebuilt.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingData";

    public static void onEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "onEvent " + eventId + " " + parameters);
    }
}
