/*
 * Static helpers: two Base64-encoded strings for the API address and key, and a logging helper for
 * ads.
 */
package com.telrerel.downloader.allvideodownloader.Utils;

import android.util.Log;

public class Constant {
    /** Base64 of the API server's base URL (the stand-in server on this machine). */
    public static String getAdMain() {
        return "aHR0cDovL2xvY2FsaG9zdDo4MDg5Lw==";
    }

    /** Base64 of the app's key at the API server. */
    public static String getKey() {
        return "c3RhbmQtaW4ta2V5LTAwOA==";
    }

    public static void printLog(String message) {
        // Every ad log line goes out at error level under the tag AdsLog, whatever its outcome.
        Log.e("AdsLog", message);
    }
}
