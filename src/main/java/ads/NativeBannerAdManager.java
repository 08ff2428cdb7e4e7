/*
 * Loads AppLovin MAX native banners into the activity's R.id.nativeAdBanner container.
 * showBannerAd loads on demand and places the result through BannerNativeAdListener, or shows the
 * fallback banner when getAfterApplovinAd() is 0. loadBannerAd preloads a banner into
 * cachedBannerAds, guarded by loading when getAdLoading() is on.
 */
package ads;

import android.app.Activity;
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

import fallback.BannerFallbackManager;

public final class NativeBannerAdManager {

    public static NativeBannerAdManager instance;
    /**
     * Keeps only the newest preloaded banner view, because each successful preload clears the list
     * before adding.
     */
    public static ArrayList<MaxNativeAdView> cachedBannerAds = new ArrayList<>();
    /**
     * Cleared by a failed load here and in BannerNativeAdListener; a successful load leaves it
     * set.
     */
    public boolean loading = false;

    /**
     * A new banner view is built for each load, bound to the banner layout's title, body, media,
     * options and call-to-action ids.
     */
    public static MaxNativeAdView buildBannerAdView(Activity activity) {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_banner)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, activity);
    }

    /**
     * Views are looked up only in the activity, and the fallback is given a null host view; the
     * on-demand load is gated by getNativeBannerOnTimeLoad().
     */
    public void showBannerAd(Activity activity) {
        if (MyApplication.adStore.getAdData(activity).getAfterApplovinAd()==0) {
            BannerFallbackManager.getInstance().showNativeBannerAd(activity,null);
        } else {
            final FrameLayout frameLayout;
            final TextView textView;
            frameLayout = activity.findViewById(R.id.nativeAdBanner);
            textView = activity.findViewById(R.id.ad_space_banner);
            if (AdSwitch.allAdsOn(MyApplication.adStore,activity)) {
                if (MyApplication.adStore.getAdData(activity).getAllNativeBannerAdOnOff()) {
                    if (MyApplication.adStore.getAdData(activity).getNativeBannerOnTimeLoad()) {
                        Constant.printLog("Applovin_NativeBanner : onNativeAdLoaded");
                        String nativeBannerId = MyApplication.adStore.getAdData(activity).getApplovinNativeBannerId();
                        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(nativeBannerId, activity);
                        maxNativeAdLoader.setNativeAdListener(new BannerNativeAdListener(this, frameLayout, textView, activity));
                        maxNativeAdLoader.loadAd(buildBannerAdView(activity));
                    }
                }
            }
        }
    }
    /**
     * With getAdLoading() on, a call returns early while loading is set; with it off, every call
     * starts a new load.
     */
    public void loadBannerAd(final Activity activity) {
        if (MyApplication.adStore.getAdData(activity).getAdLoading()){
            if (loading) {
                return;
            }
        }
        // The global, native-banner group and AppLovin native-banner switches must all be on for a
        // preload to start.
        if (AdSwitch.allAdsOn(MyApplication.adStore,activity)) {
            if (MyApplication.adStore.getAdData(activity).getAllNativeBannerAdOnOff()) {
                if (MyApplication.adStore.getAdData(activity).getApplovinNativeBannerAdsOnOff()) {
                    Constant.printLog("Applovin_NativeBanner : onNativeAdLoaded");
                    loading = MyApplication.adStore.getAdData(activity).getAdLoading();
                    String nativeBannerId = MyApplication.adStore.getAdData(activity).getApplovinNativeBannerId();
                    MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(nativeBannerId, activity);
                    maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            Constant.printLog("Applovin_NativeBanner : onNativeAdLoaded");
                            // The newest view replaces any older one.
                            cachedBannerAds.clear();
                            cachedBannerAds.add(nativeAdView);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            loading = false;
                            Constant.printLog("Applovin_NativeBanner : onNativeAdLoadFailed : " +error.toString());
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                        }
                    });
                    maxNativeAdLoader.loadAd(buildBannerAdView(activity));
                }
            }

        }
    }

}
