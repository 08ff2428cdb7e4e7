/*
 * Handles the two load callbacks of a Google Mobile Ads AdListener and writes each outcome to the
 * AdsLog error log. Every other callback keeps AdListener's default behaviour.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

/** Logs how the square banner's load went. */
public final class SquareBannerListener extends AdListener {

    @Override
    public void onAdLoaded() {
        Constant.printLog("Squre_Banner : onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Constant.printLog("Squre_Banner : onAdFailedToLoad : " + error.getMessage());
    }
}
