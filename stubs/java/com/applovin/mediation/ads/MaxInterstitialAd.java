// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): an interstitial. A load
// answers a moment later on the main looper: filled when the ad unit id is set, failed when empty.
// As in MAX, a show fails while another interstitial still shows.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd implements MaxAd {
    private static MaxInterstitialAd showing;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is ignored and no screen is ever shown, while MAX shows the ad over that
        // activity.
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError("No fill: the ad unit id is empty"));
            } else {
                ready = true;
                listener.onAdLoaded(this);
            }
        }, 100);
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ad, and the user closes it a moment later. */
    public void showAd() {
        if (!ready || showing != null) {
            listener.onAdDisplayFailed(this, new MaxError(ready ? "Another ad is showing" : "The ad is not ready"));
            return;
        }
        ready = false;
        showing = this;
        listener.onAdDisplayed(this);
        // The ad hides itself 100 ms later with no user action, where MAX waits for the user to
        // close it.
        handler.postDelayed(() -> {
            showing = null;
            listener.onAdHidden(this);
        }, 100);
    }

    /** Stops this ad: what it has pending never answers. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (showing == this) {
            showing = null;
        }
    }
}
