/*
 * Keeps a per-app boolean switch in SharedPreferences and works with an integer bit map of
 * superscript types read from Settings.Global. Each TYPE_ constant is one bit, so several types
 * can be set at once. updateSuperscript reads the map off the calling thread and sets or clears
 * the given bit, and it clears the bit whenever the switch is off. getAppsAutoUpdateSuperscript
 * reads the same map synchronously to test one bit.
 */
package com.mivarex.bsaccount.huodong;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;

public class UpdateBroadcastManager {
    private static final String SUPERSCRIPT_COUNT = "com.android.settings.superscript_count";
    private static final String SUPERSCRIPT_MAP = "com.android.settings.superscript_map";
    public static final String SP_HUODONG_SWITCH = "huodonog_switch";
    /**
     * Bit values are 1, 2, 4 and 8. A map of 0b0101 (5), for example, holds TYPE_UPDATE and
     * TYPE_APPS_UPDATE.
     */
    public static final int TYPE_UPDATE = 0x1;
    public static final int TYPE_MI_ACCOUNT = 0x2;
    public static final int TYPE_APPS_UPDATE = 0x4;
    public static final int TYPE_HUODONG_UPDATE = 0x8;

    public static void setHuodongSwitch(Context context, Boolean flag) {
        // commit writes synchronously, so the value is stored before
        // Huodong.INSTANCE.huoDongSwitchChange runs.
        context.getSharedPreferences(SP_HUODONG_SWITCH, Context.MODE_PRIVATE).edit().putBoolean(SP_HUODONG_SWITCH, flag).commit();
        Huodong.INSTANCE.huoDongSwitchChange(context);
    }

    public static boolean isHuodongSwitch(Context context){
        // Defaults to true when the key has never been written.
        return context.getSharedPreferences(SP_HUODONG_SWITCH, Context.MODE_PRIVATE).getBoolean(SP_HUODONG_SWITCH, true);
    }

    public static void toggleSuperscript(final Context context, Bundle bundle) {
        // A bundle without "state" counts as no update and leads to clearing the TYPE_UPDATE bit.
        boolean hasUpdate = bundle.getBoolean("state", false);
        UpdateBroadcastManager.updateSuperscript(context, TYPE_UPDATE, hasUpdate);
    }

    public static void updateSuperscript(final Context context, final int type, final boolean display) {
        final Context appContext = context.getApplicationContext();
        // Computed on the caller's thread. With the switch off, the bit is cleared even when
        // display is true.
        final boolean displayEx = display && isHuodongSwitch(context);

        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                final ContentResolver cr = appContext.getContentResolver();

                int map = getSuperscriptMap(cr);

                if (displayEx) {
                    // Example: map 0b0011 with TYPE_MI_ACCOUNT (2) stays 0b0011 when displayed and
                    // becomes 0b0001 when not.
                    map |= type;
                } else {
                    map &= ~type;
                }

                return map;
            }
        }.execute();
    }

    // Counts the set bits of the map.
    private static int getSuperscriptCount(int map) {
        int count = 0;
        int currentMap = map;
        while (true) {
            // Each pass clears the lowest set bit: 11 (0b1011) goes to 10, then 8, then 0, giving
            // a count of 3. A map that is not positive returns 0.
            if (currentMap <= 0) {
                break;
            }
            count++;
            currentMap = currentMap & (currentMap - 1);
        }
        return count;
    }

    private static int getSuperscriptMap(ContentResolver cr) {
        try {
            // A missing setting is treated as an empty map, 0, after the stack trace is logged.
            return Settings.Global.getInt(cr, SUPERSCRIPT_MAP);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getAppsAutoUpdateSuperscript(Context context) {
        int map = getSuperscriptMap(context.getContentResolver());
        // Returns 1 if the TYPE_APPS_UPDATE bit (4) is set, else 0.
        return (map & TYPE_APPS_UPDATE) == 0 ? 0 : 1;
    }

}
