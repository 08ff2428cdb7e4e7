/*
 * Loads one Google AdView per manager and moves it into a layout container on request. init builds
 * a new AdView when the switches allow it and starts the load. show places the view only after the
 * load callback has set loaded. isOn, adUnitId and adSize are package-private hooks that
 * BannerFallbackManager overrides for the banner slot. The searched root must contain both the
 * container ID and the placeholder ID.
 */
package fallback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel.DataResponse;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.R;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import ads.AdSwitch;

/** The fallback network's ad view (Google Mobile Ads) for the nativeAd slot, for when AppLovin has none. */
public class NativeFallbackManager {

    public static NativeFallbackManager instance;
    public AdView adView;
    /**
     * The load callback is the only place that sets this to true, and each init that passes its
     * switch check sets it back to false.
     */
    public boolean loaded = false;

    public static NativeFallbackManager getInstance() {
        if (instance == null) {
            instance = new NativeFallbackManager();
        }
        return instance;
    }

    boolean isOn(DataResponse data) {
        return data.getAllNativeAdOnOff();
    }

    String adUnitId(DataResponse data) {
        return data.getAdmobNativeId();
    }

    /**
     * Medium-rectangle size for the nativeAd slot; BannerFallbackManager overrides it.
     */
    AdSize adSize() {
        return AdSize.MEDIUM_RECTANGLE;
    }

    public void init(Activity activity) {
        DataResponse data = MyApplication.adStore.getAdData(activity);
        if (AdSwitch.allAdsOn(MyApplication.adStore, activity) && isOn(data)) {
            // Reset first, because the view built next has not loaded yet.
            loaded = false;
            // Each init builds a fresh AdView tied to this activity, replacing the previous
            // reference.
            adView = new AdView(activity);
            adView.setAdSize(adSize());
            adView.setAdUnitId(adUnitId(data));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Constant.printLog("Fallback_Native : onAdLoaded");
                    loaded = true;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Constant.printLog("Fallback_Native : onAdFailedToLoad : " + error.getMessage());
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Puts the loaded ad into the nativeAd container of hostView, or of the activity when it is null. */
    public void showNativeAd(Activity activity, View hostView) {
        show(activity, hostView, R.id.nativeAd, R.id.ad_space);
    }

    void show(Activity activity, View hostView, int containerId, int placeholderId) {
        // Before any successful load this returns quietly, leaving the placeholder visible and the
        // container unchanged.
        if (!loaded) {
            return;
        }
        // Both IDs must exist in the searched root, which is hostView when it is given and the
        // activity otherwise. If an ID is missing, the lookup returns null and the calls below
        // throw NullPointerException.
        ViewGroup container = hostView != null ? hostView.findViewById(containerId) : activity.findViewById(containerId);
        View placeholder = hostView != null ? hostView.findViewById(placeholderId) : activity.findViewById(placeholderId);
        // A view can have only one parent. Detaching the AdView from its previous container lets
        // the same loaded ad move to a new screen.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears whatever the container held, so it ends up with exactly this one child.
        container.removeAllViews();
        container.addView(adView);
        // Hides the placeholder and reveals the container, which the test layout keeps GONE until
        // an ad arrives.
        placeholder.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }
}
