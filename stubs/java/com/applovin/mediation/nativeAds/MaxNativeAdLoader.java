// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): loads a native ad into a
// view a moment later on the main looper: filled when the ad unit id is set, failed when empty.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxNativeAdLoader implements MaxAd {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError("No fill: the ad unit id is empty"));
            } else {
                view.titleTextView.setText("Ad " + adUnitId);
                // The loader itself is passed as the loaded ad, where MAX passes a separate MaxAd;
                // only the title is filled.
                listener.onNativeAdLoaded(view, this);
            }
        }, 100);
    }
}
