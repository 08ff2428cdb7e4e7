package android.support.v4.media.session;

import android.app.Activity;

import com.telrerel.downloader.allvideodownloader.MyApplication;

/** The master ad switch that ads/* test before each per-format switch. */
public final class a_2 {

    public static boolean g(MyApplication adStore, Activity activity) {
        return adStore.getAdData(activity).getAllAdsOnOff();
    }
}
