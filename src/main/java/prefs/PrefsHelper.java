/*
 * Writes one boolean to SharedPreferences; setBoolean simply calls putBoolean.
 */
package prefs;

import android.content.SharedPreferences;

/** Stores one boolean preference. */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply updates memory at once and writes to disk later.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }
}
