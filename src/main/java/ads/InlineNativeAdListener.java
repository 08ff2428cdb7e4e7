/*
 * Handles a native ad that NativeAdManager.showNativeAd loads on demand: it adds the view to the
 * given container, hides the placeholder, then has the manager preload another ad for its cache.
 * If placing throws or the load fails, loadNativeWithFallback may show the fallback network's
 * native ad in the same host view.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

public final class InlineNativeAdListener extends MaxNativeAdListener {

    public final NativeAdManager manager;
    public final FrameLayout adContainer;
    public final TextView adSpaceView;
    public final Activity activity;
    public final View hostView;

    /**
     * hostView may be null, in which case it is passed on as null to the fallback path.
     */
    public InlineNativeAdListener(NativeAdManager manager, FrameLayout adContainer, TextView adSpaceView, Activity activity, View hostView) {
        this.manager = manager;
        this.adContainer = adContainer;
        this.adSpaceView = adSpaceView;
        this.activity = activity;
        this.hostView = hostView;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        Constant.printLog("Applovin_Native : onNativeAdLoaded");

        try {
            // Detached first, since addView throws for a child that still has a parent.
            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            adContainer.addView(nativeAdView);
            adSpaceView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // loadNativeWithFallback itself also calls loadNativeAd when it falls back; with
            // getAdLoading() on, the guard in loadNativeAd turns the second call into a no-op.
            manager.loadNativeWithFallback(activity, hostView);
            manager.loadNativeAd(activity);
            return;
        }
        manager.loadNativeAd(activity);
  }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // The fallback runs only when getAfterApplovinAdLoadAtTime() is 0, as checked inside
        // loadNativeWithFallback; otherwise the container is left untouched.
        manager.loadNativeWithFallback(activity, hostView);
        Constant.printLog("Applovin_Native : onNativeAdLoadFailed : " + error.getMessage());
  }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {

  }
}
