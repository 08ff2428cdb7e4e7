// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): why a load failed.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
