/*
 * Singleton whose put and remove methods each edit one key through the shared editor and call
 * apply, which queues the write to disk. prefs and editor are public and start null, so any call
 * before FeatureAi.init sets them throws a NullPointerException.
 */
package pig;

import android.content.SharedPreferences;

/**
 * The module's shared preferences ("shared_preferences_ai"). FeatureAi.init sets prefs and editor;
 * every put writes through at once.
 */
public final class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    /**
     * The value comes before the key here and in putLong, the reverse of putString and putBoolean.
     */
    public void putInt(int value, String key) {
        editor.putInt(key, value).apply();
    }

    public void putLong(long value, String key) {
        editor.putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }
}
