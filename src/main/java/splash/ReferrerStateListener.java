/*
 * Runs once the install referrer connection reports back, whatever the outcome. It tries to read
 * the referrer, maps it to a source number and marks the first-install check as done. It then
 * releases the connection and passes control to SplashActivity.fetchData with isFirstTime true.
 */
package splash;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.telrerel.downloader.allvideodownloader.AllAds.Activity.SplashActivity;

import store.AppPrefsHolder;

/**
 * Hears how the install referrer connection went, reads the referrer when it connected, picks the
 * marketing source (1 Google Ads, 2 Facebook, 3 other or unknown) and goes on to fetchData.
 */
public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final SplashActivity activity;
    public final o3.b_2 client;

    public ReferrerStateListener(SplashActivity activity, o3.b_2 client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Stays 3 when the connection failed, the read threw, or the referrer contains neither
        // marker.
        int source = 3;
        if (responseCode == InstallReferrerResponse.OK) {
            try {
                Bundle request = new Bundle();
                request.putString("package_name", activity.getPackageName());
                // String.valueOf turns a null referrer into the text "null", so the contains
                // checks below never receive null.
                String referrer = String.valueOf(new ReferrerDetails(client.c.c(request)).getInstallReferrer());
                AppPrefsHolder.logInfo("Install referrer: " + referrer);
                // gclid is checked first, so a referrer that contains both markers counts as 1.
                // For example, "utm_source=google&gclid=abc" gives 1, and "utm_source=facebook"
                // gives 2.
                if (referrer.contains("gclid")) {
                    source = 1;
                } else if (referrer.contains("facebook")) {
                    source = 2;
                }
            } catch (RemoteException e) {
                AppPrefsHolder.logWarning("Install referrer unreadable: " + e);
            }
        }
        // Written whatever the response code, so even a failed connection marks the first install
        // as handled.
        AppPrefsHolder.getPrefs().putBoolean("isFirstTimeInstall", false);
        // The unbind runs only when both fields are non-null; otherwise nothing is released here.
        if (client.d != null && client.c != null) {
            client.b.unbindService(client.d);
        }
        // Always reached, so the splash moves on whether or not the referrer was read.
        activity.fetchData(true, source);
    }

    /**
     * Left empty: a disconnect after setup neither retries nor calls fetchData a second time.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
