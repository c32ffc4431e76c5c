/*
 * Process-wide holder of one application Context; initContext sets it, and getContext returns null
 * until then.
 */
package com.mivarex.bsamagent.core.view.video;

import android.content.Context;

/**
 * Holds the application context the players use.
 */
public class PlayerHelper {
    private static final PlayerHelper INSTANCE = new PlayerHelper();
    private Context context;

    public static PlayerHelper getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        // Stores the application context, not the caller's own, so no activity is kept alive here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
