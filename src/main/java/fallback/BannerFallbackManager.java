/*
 * Reuses NativeFallbackManager's loading and placement, but reads the native-banner switch and ad
 * unit and requests a standard banner size. It targets the nativeAdBanner container and the
 * ad_space_banner placeholder. Its own singleton keeps its AdView and loaded flag apart from the
 * native fallback's.
 */
package fallback;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel.DataResponse;
import com.telrerel.downloader.allvideodownloader.R;

/** The fallback network's banner for the nativeAdBanner slot, with its own switch and ad unit. */
public final class BannerFallbackManager extends NativeFallbackManager {

    public static BannerFallbackManager instance;

    public static BannerFallbackManager getInstance() {
        if (instance == null) {
            instance = new BannerFallbackManager();
        }
        return instance;
    }

    @Override
    boolean isOn(DataResponse data) {
        return data.getAllNativeBannerAdOnOff();
    }

    @Override
    String adUnitId(DataResponse data) {
        return data.getAdmobNativeBannerId();
    }

    @Override
    AdSize adSize() {
        return AdSize.BANNER;
    }

    public void showNativeBannerAd(Activity activity, View hostView) {
        // Works like showNativeAd: a null hostView means the activity's own layout, and nothing
        // happens until a load has succeeded.
        show(activity, hostView, R.id.nativeAdBanner, R.id.ad_space_banner);
    }
}
