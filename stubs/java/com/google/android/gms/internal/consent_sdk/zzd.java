// Stand-in for Google's UMP consent SDK under its build-renamed names (no consent service is reachable here):
// the entry point to the consent information.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzd {
    private static final zzd instance = new zzd();
    private final zzk consentInformation = new zzk();

    public static zzd zza(Context context) {
        return instance;
    }

    public zzk zzb() {
        return consentInformation;
    }
}
