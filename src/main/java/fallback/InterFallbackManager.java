/*
 * Keeps at most one loaded Google interstitial per manager instance. init requests one when both
 * the master switch and this manager's switch are on. showInterstitial shows the ad, clears it,
 * and after the close requests the next one. isOn and adUnitId are package-private hooks that
 * subclasses override to run the same flow for other placements. The listener's onAdClosed fires
 * after dismissal or show failure, or at once when no ad is loaded.
 */
package fallback;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel.DataResponse;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import ads.AdSwitch;

/** Interstitials of the fallback network (Google Mobile Ads), for when AppLovin has none. */
public class InterFallbackManager {

    /**
     * This singleton belongs to the base class only. Subclasses declare their own static instance,
     * so each placement holds its own ad.
     */
    public static InterFallbackManager instance;
    /**
     * Null until a load succeeds, and null again as soon as the ad is shown.
     */
    public InterstitialAd interstitialAd;

    public static InterFallbackManager getInstance() {
        if (instance == null) {
            instance = new InterFallbackManager();
        }
        return instance;
    }

    boolean isOn(DataResponse data) {
        return data.getAllInterAdOnOff();
    }

    String adUnitId(DataResponse data) {
        return data.getAdmobInterId();
    }

    public void init(Activity activity) {
        DataResponse data = MyApplication.adStore.getAdData(activity);
        // With either switch off, nothing is requested and interstitialAd keeps whatever it held
        // before.
        if (AdSwitch.allAdsOn(MyApplication.adStore, activity) && isOn(data)) {
            InterstitialAd.load(activity, adUnitId(data), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    Constant.printLog("Fallback_Inter : onAdLoaded");
                    // Overwrites any earlier ad. A failed load leaves the field as it was.
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Constant.printLog("Fallback_Inter : onAdFailedToLoad : " + error.getMessage());
                }
            });
        }
    }

    /** Shows a loaded ad and reports its close, then loads the next; with none loaded it reports the close at once. */
    public void showInterstitial(final Activity activity, final InterFallbackListener listener) {
        // With no ad loaded, the close is reported at once so the caller's next step, such as
        // HomeActivity's finish, still runs.
        if (interstitialAd == null) {
            listener.onAdClosed();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
                // Reloads after the close, reading the switches again with the same activity. If
                // they are now off, no next ad is requested.
                init(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Constant.printLog("Fallback_Inter : onAdFailedToShow : " + error.getMessage());
                // A show failure is handled as a dismissal, so the listener still hears the close
                // and a new load starts.
                onAdDismissedFullScreenContent();
            }
        });
        interstitialAd.show(activity);
        // The ad is cleared immediately after show, so a second call before dismissal finds no ad
        // and closes at once instead of showing this ad again.
        interstitialAd = null;
    }

    public interface InterFallbackListener {
        void onAdClosed();
    }
}
