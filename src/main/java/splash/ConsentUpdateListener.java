/*
 * Calls the held splash activity's initAds when the consent information updates successfully. The
 * failure listener ends in the same call, so initAds runs after either outcome.
 */
package splash;

import com.google.android.gms.internal.consent_sdk.zzk;
import com.telrerel.downloader.allvideodownloader.AllAds.Activity.SplashActivity;

/** The consent information is up to date: the ads start. */
public final class ConsentUpdateListener implements zzk.OnConsentInfoUpdateSuccessListener {
    public final SplashActivity activity;

    public ConsentUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.initAds();
    }
}
