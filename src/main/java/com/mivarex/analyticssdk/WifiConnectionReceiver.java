package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A network change keeps the report timer running, so reports resume once the device is online.
 */
public class WifiConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BsAnalyticsConfigure.getInstance(context).ensureCounterDownAlive();
    }
}
