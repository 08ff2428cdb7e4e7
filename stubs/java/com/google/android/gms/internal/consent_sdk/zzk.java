// Stand-in for Google's UMP consent SDK under its build-renamed names (no consent service is reachable here):
// the consent information, whose update reports success a moment later on the main looper.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import a9.d;

public final class zzk {

    public void requestConsentInfoUpdate(Activity activity, d params, OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Always succeeds after 100 ms; the real SDK queries a server and can fail.
        new Handler(Looper.getMainLooper()).postDelayed(onSuccess::onConsentInfoUpdateSuccess, 100);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(String error);
    }
}
