/*
 * Puts large AppLovin MAX native ads into the R.id.nativeAd container in two ways:
 * showCachedNativeAd uses a view preloaded by loadNativeAd into cachedNativeAds, and showNativeAd
 * loads on demand and places the result through InlineNativeAdListener. Either path turns to the
 * fallback network's native ad when the store's after-AppLovin settings are 0. The loading guard
 * is cleared when a preload fails or when a cached view is used, so with getAdLoading() on at most
 * one preload is pending or held at a time.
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
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.R;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import java.util.ArrayList;

import fallback.NativeFallbackManager;

public final class NativeAdManager {

    public static NativeAdManager instance;
    /**
     * Holds at most one preloaded view: every write clears the list before adding, and a read
     * clears it as well.
     */
    public static ArrayList<MaxNativeAdView> cachedNativeAds = new ArrayList<>();
    public boolean loading = false;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }
    /**
     * A new view is built for each load, bound to the big native layout's title, body, advertiser,
     * icon, media, options and call-to-action ids.
     */
    public static MaxNativeAdView buildAdView(Activity activity) {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.gnt_applovin_native_big)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, activity);
    }

    /**
     * This path is gated by getNativeOnTimeLoad(), while the preload in loadNativeAd is gated by
     * getApplovinNativeAdsOnOff().
     */
    public void showNativeAd(final Activity activity, final View view) {
        if (MyApplication.adStore.getAdData(activity).getAfterApplovinAd()==0) {
            NativeFallbackManager.getInstance().showNativeAd(activity,view);
        } else {
            FrameLayout frameLayout;
            TextView textView;
            // With a non-null view the container and placeholder are looked up inside it; with
            // null they are looked up in the activity's layout.
            if (view != null) {
                frameLayout = view.findViewById(R.id.nativeAd);
            } else {
                frameLayout = activity.findViewById(R.id.nativeAd);
            }
            if (view != null) {
                textView = view.findViewById(R.id.ad_space);
            } else {
                textView = activity.findViewById(R.id.ad_space);
            }

            if (AdSwitch.allAdsOn(MyApplication.adStore,activity)) {
                if (MyApplication.adStore.getAdData(activity).getAllNativeAdOnOff()) {
                    if (MyApplication.adStore.getAdData(activity).getNativeOnTimeLoad()) {
                        Constant.printLog("Applovin_Native : call to Load ");
                        String MAX_AD_UNIT_IDS = MyApplication.adStore.getAdData(activity).getApplovinNativeId();
                        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(MAX_AD_UNIT_IDS, activity);
                        maxNativeAdLoader.setNativeAdListener(new InlineNativeAdListener(this,
                                 frameLayout,  textView,  activity,
                                 view));
                        maxNativeAdLoader.loadAd(buildAdView(activity));
                    }
                }
            }
        }
    }
    /**
     * Does nothing unless getAfterApplovinAdLoadAtTime() is 0; then it starts a preload and shows
     * the fallback ad in the same view.
     */
    public void loadNativeWithFallback(Activity activity, View view) {
        if (MyApplication.adStore.getAdData(activity).getAfterApplovinAdLoadAtTime()==0) {
            loadNativeAd(activity);
            NativeFallbackManager.getInstance().showNativeAd(activity,view);
        }
    }
    /**
     * With getAdLoading() on, a call returns early while loading is set. A successful preload
     * leaves loading set until showCachedNativeAd uses the view.
     */
    public void loadNativeAd(final Activity activity) {
        if (MyApplication.adStore.getAdData(activity).getAdLoading()){
            if (loading) {
                return;
            }
        }
        if (AdSwitch.allAdsOn(MyApplication.adStore,activity)) {
            if (MyApplication.adStore.getAdData(activity).getAllNativeAdOnOff()) {
                boolean nativeAdsOn = MyApplication.adStore.getAdData(activity).getApplovinNativeAdsOnOff();
                if (nativeAdsOn) {
                    Constant.printLog("Applovin_Native : call to Load ");
                    loading = MyApplication.adStore.getAdData(activity).getAdLoading();
                    String MAX_AD_UNIT_IDS = MyApplication.adStore.getAdData(activity).getApplovinNativeId();
                    MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(MAX_AD_UNIT_IDS, activity);
                    maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            Constant.printLog("Applovin_Native : onNativeAdLoaded");
                            // The newest view replaces any older one.
                            cachedNativeAds.clear();
                            cachedNativeAds.add(nativeAdView);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            loading = false;
                            Constant.printLog("Applovin_Native : onNativeAdLoadFailed : " + error.getMessage());
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {

                        }
                    });
                    maxNativeAdLoader.loadAd(buildAdView(activity));
                }
            }
        }
    }

    /**
     * Uses the cached view when there is one, otherwise loads both a preload and an on-demand ad.
     */
    public void showCachedNativeAd(Activity activity, View view) {
        FrameLayout frameLayout;
        TextView textView;
        if (view != null) {
            frameLayout = view.findViewById(R.id.nativeAd);
        } else {
            frameLayout = activity.findViewById(R.id.nativeAd);
        }
        if (view != null) {
            textView = view.findViewById(R.id.ad_space);
        } else {
            textView = activity.findViewById(R.id.ad_space);
        }
        if (cachedNativeAds.size() > 0) {
            MaxNativeAdView maxNativeAdView = cachedNativeAds.get(0);
            // The list is cleared before the view is attached, so each preloaded view is used only
            // once, even when attaching fails.
            cachedNativeAds.clear();
            try {
                if (maxNativeAdView.getParent() != null) {
                    ((ViewGroup) maxNativeAdView.getParent()).removeView(maxNativeAdView);
                }
                frameLayout.addView(maxNativeAdView);
            } catch (Exception e) {
                // If attaching fails, the on-demand path is tried for this screen.
                showNativeAd(activity, view);
                return;
            }
            textView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // The guard is cleared here so the following preload is not blocked by the one just
            // used.
            loading = false;
            loadNativeAd(activity);
        } else {
            // With nothing cached, a preload is started for next time and an ad is loaded on
            // demand for this screen.
            loadNativeAd(activity);
            showNativeAd(activity, view);
        }
    }

}
