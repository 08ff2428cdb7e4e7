// Stand-in for Firebase Crashlytics under its build-renamed names (no Firebase here):
// the Crashlytics component; a(Throwable) records a non-fatal error in the log.
package j9;

import android.util.Log;

import n9.v_2;

public final class f_2 {
    /** The Crashlytics core, whose field g is its controller. */
    public final Core a = new Core();

    public void a(Throwable throwable) {
        // Only logs; real Crashlytics stores the report for upload.
        Log.e("FirebaseCrashlytics", "recorded non-fatal", throwable);
    }

    public static final class Core {
        public final v_2 g = new v_2();
    }
}
