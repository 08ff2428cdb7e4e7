/*
 * Shows an AppLovin MAX interstitial on back navigation, but only on every N-th press, and falls
 * back to another network or straight to the caller's close callback otherwise.
 * loadBackInterstitial builds one shared MaxInterstitialAd whose listener reloads it after every
 * hide or failure, so a single accepted load keeps an ad cycling. showBackInterstitial compares
 * the persisted counter "App_Back_Interval_count" with the configured interval and hands matching
 * presses to showBackInterstitialIfReady. The static closeListener is how ad callbacks reach the
 * caller who asked to show; each show call overwrites it, so only the latest caller is notified.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import fallback.BackFallbackManager;
import store.AppPrefsHolder;

public final class BackInterstitialManager {

    public static BackInterstitialManager instance;
    /**
     * The one ad object every call works on; an accepted load destroys it and puts a new one in
     * its place.
     */
    public static MaxInterstitialAd backInterstitialAd;
    /**
     * Read by onAdHidden and onAdDisplayFailed to let the caller continue after the ad; it holds
     * only the caller from the most recent show call.
     */
    public static BackAdClosedListener closeListener;
    /**
     * Set only when a load starts while getAdLoading() is true. The hidden, load-failed and
     * display-failed callbacks clear it; onAdLoaded does not.
     */
    public boolean loading = false;

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static BackInterstitialManager getInstance() {
        if (instance == null) {
            instance = new BackInterstitialManager();
        }
        return instance;
    }

    /**
     * When getAfterApplovinAd() is 0 the fallback manager shows its interstitial, and its close is
     * forwarded to adClosedListener; any other value reports closed at once, so the caller always
     * receives a close request on this path.
     */
    public void showOtherNetworkAd(Activity mContext, BackAdClosedListener adClosedListener) {

        if (MyApplication.adStore.getAdData(mContext).getAfterApplovinAd()==0) {
            BackFallbackManager.getInstance().showInterstitial(mContext,new ForwardingBackListener(adClosedListener));
        } else {
            adClosedListener.onAdClosed();
        }

    }
    public void loadBackInterstitial(final Activity activity) {
        // The guard applies only when getAdLoading() is on. Otherwise each call builds a new ad
        // object, destroys the shared one and replaces it.
        if (MyApplication.adStore.getAdData(activity).getAdLoading()){
            if (loading) {
                return;
            }
        }
        // All three switches must be on: the global ad switch, the back-interstitial group and the
        // AppLovin back-interstitial flag; if any is off nothing loads and the current ad object
        // is left as it is.
        if (AdSwitch.allAdsOn(MyApplication.adStore,activity)) {
            if (MyApplication.adStore.getAdData(activity).getAllBackInterAdOnOff()) {
                    if (MyApplication.adStore.getAdData(activity).getApplovinBackInterAdsOnOff()) {
                        Constant.printLog("Applovin_BackInter : call to laod : ");
                        String interId = MyApplication.adStore.getAdData(activity).getApplovinBackInterId();
                        // The replaced ad is destroyed, so it answers no more and the listener's
                        // retries on backInterstitialAd reach this instance alone.
                        if (backInterstitialAd != null) {
                            backInterstitialAd.destroy();
                        }
                        loading = MyApplication.adStore.getAdData(activity).getAdLoading();
                        backInterstitialAd = new MaxInterstitialAd(interId, activity);

                        MaxAdListener maxAdListener = new MaxAdListener() {
                            @Override
                            public void onAdLoaded(MaxAd ad) {
                                Constant.printLog("Applovin_BackInter : onAdLoaded");
                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {
                                Constant.printLog("Applovin_BackInter : onAdDisplayed");
                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                                // The caller is told the ad is gone first, then the next ad is
                                // loaded on the same object so a later press can show it.
                                loading = false;
                                if (closeListener != null) {
                                    closeListener.onAdClosed();
                                }
                                backInterstitialAd.loadAd();
                                Constant.printLog("Applovin_BackInter : onAdHidden");
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {

                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {
                                // The retry runs at once on the same object, with no delay or
                                // count in this listener.
                                loading = false;
                                Constant.printLog("Applovin_BackInter : onAdLoadFailed : " + error.getMessage());
                                backInterstitialAd.loadAd();
                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                // A failed display is treated like a close, so the caller's
                                // navigation still goes ahead, and a fresh load is started.
                                loading = false;
                                Constant.printLog("Applovin_BackInter : onAdDisplayFailed");
                                if (closeListener != null) {
                                    closeListener.onAdClosed();
                                }
                                backInterstitialAd.loadAd();
                            }
                        };
                        backInterstitialAd.setListener(maxAdListener);
                        // Loading starts only after the listener is attached, so the first result
                        // is not missed.
                        backInterstitialAd.loadAd();
                }
            }

        }

    }
    /**
     * Worked example with interval 3: counter 0 gives 0 % 3 == 0 and tries to show; a shown ad
     * raises the counter to 1, presses at 1 and 2 just count and close, and 3 tries again. If the
     * ad was not ready the counter stays put, so the next press tries again. An interval of 0
     * never shows and only counts.
     */
    public void showBackInterstitial(Activity activity, BackAdClosedListener adClosedListener) {
        closeListener = adClosedListener;
        int clickCount;
        int counter = AppPrefsHolder.getPrefs().getInt("App_Back_Interval_count");
        clickCount =  MyApplication.adStore.getAdData(activity).getBackInterCount();
        // The clickCount != 0 test comes first so the modulo never divides by zero, which would
        // throw ArithmeticException.
        if (clickCount != 0 && counter % clickCount == 0) {
            try {
                showBackInterstitialIfReady(activity, adClosedListener);
            } catch (Exception e) {
                // Any exception from the MAX attempt still ends in the fallback path, so the
                // caller gets its close.
                showOtherNetworkAd(activity, adClosedListener);
            }
        } else {
            counter++;
            AppPrefsHolder.getPrefs().putInt("App_Back_Interval_count", counter);
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }
    }
    /**
     * Shows only when the shared ad exists and reports isReady(); the counter is raised before
     * showing so the next presses fall between intervals, and the close arrives later through
     * onAdHidden. Otherwise a load is started for later presses and this press goes to the
     * fallback path.
     */
    public void showBackInterstitialIfReady(Activity activity, BackAdClosedListener adClosedListener) {
        closeListener = adClosedListener;
        if (backInterstitialAd != null && backInterstitialAd.isReady()) {
            Log.e("errorLog","Ready to show");
            int attempts = AppPrefsHolder.getPrefs().getInt("App_Back_Interval_count") + 1;
            AppPrefsHolder.getPrefs().putInt("App_Back_Interval_count", attempts);
            backInterstitialAd.showAd();
        } else {
            loadBackInterstitial(activity);
            showOtherNetworkAd(activity, adClosedListener);
        }
    }
    /**
     * Fired once the user may continue, whether the ad was shown, failed, was skipped or came from
     * the fallback network.
     */
    public interface BackAdClosedListener {
        void onAdClosed();
    }
}
