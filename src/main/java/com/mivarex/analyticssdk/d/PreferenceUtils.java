/*
 * Thin wrappers over one private SharedPreferences file. The put methods use apply(), so they
 * return before the write reaches disk, but later reads in the same process see the new value.
 */
package com.mivarex.analyticssdk.d;

import android.content.Context;

/**
 * The SDK's own preferences file.
 */
public class PreferenceUtils {
    private static final String NAME = "bs_analytics_sdk";

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * getInt throws ClassCastException if the key holds a value that is not an int.
     */
    public static int getInt(Context context, String key, int def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
