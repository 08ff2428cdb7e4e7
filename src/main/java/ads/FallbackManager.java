/*
 * Starts the Google Mobile Ads SDK for the given activity and logs that it is ready. This class
 * never assigns the static instance field.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

/** Starts the fallback network's SDK (Google Mobile Ads); initAds sets it up once. */
public final class FallbackManager {

    public static FallbackManager instance;

    public void init(Activity activity) {
        MobileAds.initialize(activity);
        Constant.printLog("Fallback : ready");
    }
}
