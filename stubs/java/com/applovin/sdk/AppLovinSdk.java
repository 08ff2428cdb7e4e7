// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only the members the app calls.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        Log.i("AppLovinSdk", "mediation provider: " + provider);
    }

    /** Reports the SDK initialised a moment later on the main looper. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Only reports back, with nothing set up; setMediationProvider above likewise only logs.
        new Handler(Looper.getMainLooper()).postDelayed(listener::onSdkInitialized, 100);
    }

    public interface SdkInitializationListener {
        /**
         * Takes no argument, where MAX passes the SDK configuration to onSdkInitialized.
         */
        void onSdkInitialized();
    }
}
