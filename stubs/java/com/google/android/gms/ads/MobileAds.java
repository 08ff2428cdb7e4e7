// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    public static void initialize(Context context) {
        // Only logs; the real call starts the SDK.
        Log.i("MobileAds", "initialized");
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i("MobileAds", "test devices: " + configuration.testDeviceIds);
    }
}
