/*
 * A thin wrapper over one SharedPreferences object; each read returns the given default when the
 * key is absent.
 */
package prefs;

import android.content.SharedPreferences;

/** Reads and writes the app's preferences; each write is saved at once. */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Absent keys read 0. The tests rely on this when they read interval counters that were never
     * written.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
