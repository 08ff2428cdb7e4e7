// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an AdView's events.
package com.google.android.gms.ads;

/**
 * Only load events, where the library's AdListener also reports opens, closes and clicks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
