// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a banner view. A load answers a moment
// later on the main looper: filled (the view shows its ad unit) when the ad unit id is set, failed
// when it is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored and the answer is made up after 100 ms; the real SDK fetches an
        // ad over the network.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(new LoadAdError("No fill: the ad unit id is empty"));
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad " + adUnitId + " " + adSize.width + "x" + adSize.height);
            removeAllViews();
            addView(ad);
            adListener.onAdLoaded();
        }, 100);
    }
}
