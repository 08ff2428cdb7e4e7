// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): how a full-screen ad's load went.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
