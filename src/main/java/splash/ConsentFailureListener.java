/*
 * Handles a failed consent-information update by logging its message under the GDPR tag and then
 * calling initAds on the held splash activity. A failed update therefore leads to the same ad
 * start as a successful one.
 */
package splash;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzk;
import com.telrerel.downloader.allvideodownloader.AllAds.Activity.SplashActivity;

/** The consent information could not be updated: the error is logged and the ads start all the same. */
public final class ConsentFailureListener implements zzk.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
        Log.e("GDPR==> ", "onConsentInfoUpdateFailure: " + error);
        activity.initAds();
    }
}
