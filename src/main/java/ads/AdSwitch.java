/*
 * Reads the master ad flag from the stored settings; with no settings stored, getAdData returns a
 * default object, so this returns false.
 */
package ads;

import android.app.Activity;

import com.telrerel.downloader.allvideodownloader.MyApplication;

/** The master ad switch that ads/* test before each per-format switch. */
public final class AdSwitch {

    public static boolean allAdsOn(MyApplication adStore, Activity activity) {
        return adStore.getAdData(activity).getAllAdsOnOff();
    }
}
