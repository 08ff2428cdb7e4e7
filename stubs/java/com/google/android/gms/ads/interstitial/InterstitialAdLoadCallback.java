// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): how an interstitial's load went.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
