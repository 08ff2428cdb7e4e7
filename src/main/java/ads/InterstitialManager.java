/*
 * Shows an AppLovin MAX interstitial on every N-th request, set by getInterCount() and counted in
 * the persisted "App_Interval_count", and falls back to another network or straight to the
 * caller's close otherwise. loadInterstitial keeps one shared ad object whose listener reloads it
 * after every hide or failure. showInterstitial checks readiness inline, and the static
 * closeListener carries the latest caller's callback to the ad's hide and display-failed events.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import fallback.InterFallbackManager;
import store.AppPrefsHolder;

public final class InterstitialManager {

    public static InterstitialManager instance;
    /**
     * Replaced, with the old one destroyed, by each accepted loadInterstitial call; read by
     * showInterstitial and the listener's reloads.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * Overwritten by every showInterstitial call, so only the latest caller is notified when the
     * ad closes or fails to display.
     */
    public static InterAdClosedListener closeListener;
    /**
     * Guards duplicate loads only when getAdLoading() is on, and is set only when a load starts.
     * The failure and hidden callbacks clear it.
     */
    public boolean loading = false;

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * A getAfterApplovinAd() of 0 sends this request to the fallback interstitial, whose close is
     * forwarded to the caller; any other value closes at once.
     */
    public void showOtherNetworkAd(Activity mContext, InterAdClosedListener adClosedListener) {

        if (MyApplication.adStore.getAdData(mContext).getAfterApplovinAd()==0) {
            InterFallbackManager.getInstance().showInterstitial(mContext,new ForwardingInterListener(adClosedListener));
        } else {
            adClosedListener.onAdClosed();
        }

    }
    public void loadInterstitial(final Activity activity) {
        if (MyApplication.adStore.getAdData(activity).getAdLoading()){
            if (loading) {
                return;
            }
        }
        // The global, interstitial-group and AppLovin interstitial switches must all be on;
        // otherwise no load happens and the existing ad object is kept.
        if (AdSwitch.allAdsOn(MyApplication.adStore,activity)) {
            if (MyApplication.adStore.getAdData(activity).getAllInterAdOnOff()) {
                    if (MyApplication.adStore.getAdData(activity).getApplovinInterAdsOnOff()) {
                        Constant.printLog("Applovin_Inter : call to load");
                        String interId = MyApplication.adStore.getAdData(activity).getApplovinInterId();
                        // Destroys and replaces the shared ad, so retries in the listener reload
                        // this instance alone.
                        if (interstitialAd != null) {
                            interstitialAd.destroy();
                        }
                        // Mirrors getAdLoading(), so with that option off the guard above never
                        // blocks a load.
                        loading = MyApplication.adStore.getAdData(activity).getAdLoading();
                        interstitialAd = new MaxInterstitialAd(interId, activity);
                        interstitialAd.setListener(new MaxAdListener() {
                            @Override
                            public void onAdLoaded(MaxAd ad) {
                                Constant.printLog("Applovin_Inter : onAdLoaded");
                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {
                                Constant.printLog("Applovin_Inter : onAdDisplayed");
                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                                // The close is reported before the reload, so the caller resumes
                                // without waiting for the next ad.
                                loading = false;
                                if (closeListener != null) {
                                    closeListener.onAdClosed();
                                }
                                interstitialAd.loadAd();
                                Constant.printLog("Applovin_Inter : onAdHidden");
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {

                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {
                                loading = false;
                                Constant.printLog("Applovin_Inter : onAdLoadFailed : " + error.getMessage());
                                // The failed load is retried immediately on the same object.
                                interstitialAd.loadAd();
                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                // A display failure counts as a close, so the caller is not left
                                // waiting, and a fresh load is started.
                                loading = false;
                                Constant.printLog("Applovin_Inter : onAdDisplayFailed : " + error.getMessage());
                                if (closeListener != null) {
                                    closeListener.onAdClosed();
                                }
                                interstitialAd.loadAd();
                            }
                        });
                        interstitialAd.loadAd();
                }
            }

        }

    }
    /**
     * Worked example with interval 2: counter 0 tries to show and, if the ad is ready, becomes 1;
     * the next request gives 1 % 2 != 0, so it raises the counter to 2 and closes; the one after
     * that tries again. The counter >= 0 test sends a negative stored count to the counting
     * branch, where it is raised toward zero, even though for example -4 % 2 == 0 in Java.
     */
    public void showInterstitial(final Activity activity, InterAdClosedListener adClosedListener) {
        closeListener = adClosedListener;
        int clickCount;
        Constant.printLog("Applovin_Inter : showInterAds : ");
        int counter = AppPrefsHolder.getPrefs().getInt("App_Interval_count");
        clickCount =  MyApplication.adStore.getAdData(activity).getInterCount();
        if (clickCount != 0 && counter % clickCount == 0 && counter >= 0) {
            try {
                closeListener = adClosedListener;
                if (interstitialAd != null && interstitialAd.isReady()) {
                    // The counter is raised only when an ad is really shown, so a request with no
                    // ready ad leaves it on a showing slot.
                    int attempts = AppPrefsHolder.getPrefs().getInt("App_Interval_count") + 1;
                    AppPrefsHolder.getPrefs().putInt("App_Interval_count", attempts);
                    interstitialAd.showAd();
                } else {
                    // This request is served by the fallback now, and the load is meant for a
                    // later request.
                    showOtherNetworkAd(activity, adClosedListener);
                    loadInterstitial(activity);
                }
            } catch (Exception e) {
                // Any exception during the MAX attempt still routes the caller through the
                // fallback path.
                showOtherNetworkAd(activity, adClosedListener);
                Constant.printLog("Applovin_Inter : Exception : " + e.toString());
            }
        } else {
            counter++;
            AppPrefsHolder.getPrefs().putInt("App_Interval_count", counter);
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }
    }
    public interface InterAdClosedListener {
        void onAdClosed();
    }
}
