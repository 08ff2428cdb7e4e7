// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): what its interstitial and app-open ads share.
// A load answers a moment later on the main looper: filled when the ad unit id is set, failed when
// it is empty. A shown ad reports that it showed, and the user dismisses it a moment later.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class FullScreenAd {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;

    protected static <AdT extends FullScreenAd> void answer(String adUnitId, AdLoadCallback<AdT> callback, AdT ad) {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError("No fill: the ad unit id is empty"));
            } else {
                callback.onAdLoaded(ad);
            }
        }, 100);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * No ad is displayed and the activity is unused; showed fires at once and dismissal follows
     * after 100 ms, where the real SDK waits for the user.
     */
    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        handler.postDelayed(callback::onAdDismissedFullScreenContent, 100);
    }
}
