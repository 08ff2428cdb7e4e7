/*
 * Runs when the AppLovin SDK finishes initialising and starts the preloads. The interstitial and
 * the native ad always load; the back interstitial loads only when back presses do not reuse the
 * regular interstitial.
 */
package mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import ads.BackInterstitialManager;
import ads.InterstitialManager;
import ads.NativeAdManager;

/** Once AppLovin is initialised, preloads its ads. */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Activity activity;

    public AppLovinInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized() {
        Constant.printLog("Applovin : onSdkInitialized");
        InterstitialManager.getInstance().loadInterstitial(activity);
        // With callInterAsBack on, HomeActivity never calls the back manager, so a back ad
        // preloaded here would never be shown.
        if (!MyApplication.adStore.getAdData(activity).getCallInterAsBack()) {
            BackInterstitialManager.getInstance().loadBackInterstitial(activity);
        }
        NativeAdManager.getInstance().loadNativeAd(activity);
    }
}
