/*
 * Takes AppLovin MAX native-banner results for NativeBannerAdManager.showBannerAd, puts the loaded
 * view into the banner container and hides the placeholder text. After placing the view, or when
 * placing throws, it asks the manager to preload another banner.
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
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import fallback.BannerFallbackManager;

public final class BannerNativeAdListener extends MaxNativeAdListener {

    public final NativeBannerAdManager manager;
    public final FrameLayout adContainer;
    public final TextView adSpaceView;
    public final Activity activity;
    public final View hostView;

    public BannerNativeAdListener(NativeBannerAdManager manager, FrameLayout adContainer, TextView adSpaceView, Activity activity) {
        this.manager = manager;
        this.adContainer = adContainer;
        this.adSpaceView = adSpaceView;
        this.activity = activity;
        // hostView is always null here, so the fallback banner is given no host view.
        this.hostView = null;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        Constant.printLog("Applovin_NativeBanner : onNativeAdLoaded");
        try {
            // A view that already has a parent must be detached first, because ViewGroup.addView
            // throws for a child that is still attached.
            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            adContainer.addView(nativeAdView);
            adSpaceView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // If placing fails and getAfterApplovinAdLoadAtTime() is 0, a fallback banner is shown
            // instead.
            if (MyApplication.adStore.getAdData(activity).getAfterApplovinAdLoadAtTime()==0) {
                this.manager.loadBannerAd(activity);
                BannerFallbackManager.getInstance().showNativeBannerAd(activity,hostView);
            }
            manager.loadBannerAd(activity);
            return;
        }
        manager.loadBannerAd(activity);

        }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Only the manager's guard is cleared; there is no retry or fallback here, and the
        // container is not touched.
        manager.loading = false;
        Constant.printLog("Applovin_NativeBanner : onNativeAdLoadFailed : " +error.toString());
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {
    }
}
