/*
 * An Application subclass that publishes itself in static fields on creation and reads the ad
 * settings from USER_PREF whenever they are asked for.
 */
package com.telrerel.downloader.allvideodownloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel.DataResponse;

public class MyApplication extends Application {
    /** The same object under both names: SplashActivity says instance, ads/* say adStore. */
    public static MyApplication instance, adStore;
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // These statics are set only here, so they are null before the application's onCreate
        // runs. AppPrefsHolder depends on instance being set.
        instance = adStore = this;
    }

    /**
     * Only writes the event to the debug log under the tag Event.
     */
    public void logEvent(String name, String action, String value) {
        Log.d("Event", name + " : " + action + " : " + value);
    }

    /** The ad settings that SplashActivity stored from the API server; all off while none are stored. */
    public DataResponse getAdData(Context context) {
        String json = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("response_data_ad", null);
        // The JSON is parsed again on every call, so a change to the stored string shows up at the
        // next call, and callers never share one object.
        return json == null ? new DataResponse() : new Gson().fromJson(json, DataResponse.class);
    }
}
