/*
 * Keeps one `SpUtils` per preferences file name, each wrapping that file's `SharedPreferences`,
 * opened in private mode from the context stored by `init`. `init` must run before the first
 * `getInstant` that creates a wrapper, because creation reads `sContext`. Writes use `apply`, so
 * they return before the data reaches disk.
 */
package com.mivarex.toolbox.floating_window.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivarex.toolbox.floating_window.gamepad.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by file name, on the application context given to init.
 */
public class SpUtils {
    private static Context sContext;
    private static final Map<String, SpUtils> sInstances = new HashMap<>();
    private final SharedPreferences mSp;

    private SpUtils(SharedPreferences sp) {
        mSp = sp;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static SpUtils getInstant() {
        // With no name given, the gamepad preferences file is used.
        return getInstant(Constant.SP_GAME_PAD);
    }

    /**
     * Synchronized so that two threads asking for the same new name get one shared instance. Later
     * calls with that name return the cached wrapper.
     */
    public static synchronized SpUtils getInstant(String name) {
        SpUtils spUtils = sInstances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(sContext.getSharedPreferences(name, Context.MODE_PRIVATE));
            sInstances.put(name, spUtils);
        }
        return spUtils;
    }

    /**
     * "" when nothing is saved under the key.
     */
    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
