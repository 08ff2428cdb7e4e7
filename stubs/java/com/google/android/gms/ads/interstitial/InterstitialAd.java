// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an interstitial.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The context and request are ignored; nothing is fetched.
        answer(adUnitId, callback, new InterstitialAd());
    }
}
