// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): an interstitial. A load
// answers a moment later on the main looper: filled when the ad unit id is set, failed when empty.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd implements MaxAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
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
        if (!ready) {
            listener.onAdDisplayFailed(this, new MaxError("The ad is not ready"));
            return;
        }
        ready = false;
        listener.onAdDisplayed(this);
        handler.postDelayed(() -> listener.onAdHidden(this), 100);
    }
}
