/*
 * On screen-on broadcasts, asks BsAnalyticsConfigure to make sure its countdown is running; other
 * actions are ignored.
 */
package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen on restarts the report timer if it stopped.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * The context captured at construction is used, not the one passed to onReceive.
     */
    private final Context context;

    public ScreenStateReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            BsAnalyticsConfigure.getInstance(context).ensureCounterDownAlive();
        }
    }
}
