/*
 * Gives static access to the USER_PREF preferences through MyApplication.instance, plus log
 * helpers under the tag InstallReferrer. Each getPrefs call wraps a new PrefsStore around the same
 * named preferences file, so it works only after the application's onCreate has run.
 */
package store;

import android.content.Context;
import android.util.Log;

import com.telrerel.downloader.allvideodownloader.MyApplication;

import prefs.PrefsStore;

/** The app's preferences, reached without a context. */
public final class AppPrefsHolder {

    public static PrefsStore getPrefs() {
        return new PrefsStore(MyApplication.instance.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE));
    }

    public static void logInfo(String message) {
        Log.i("InstallReferrer", message);
    }

    public static void logWarning(String message) {
        Log.w("InstallReferrer", message);
    }
}
