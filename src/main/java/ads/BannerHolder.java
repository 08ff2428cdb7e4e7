/*
 * A static holder for one shared banner view, which stays null until some caller assigns it.
 */
package ads;

import com.google.android.gms.ads.AdView;

/** The square banner that initAds loads. */
public final class BannerHolder {
    public static AdView squareBanner;
}
