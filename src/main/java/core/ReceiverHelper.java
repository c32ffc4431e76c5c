package core;

import android.content.Intent;
import android.os.Bundle;

import pig.AiLogger;
import rabbit.AudioRouteHolder;

/**
 * Handles the audio route broadcasts FeatureAi registers: SCO audio state and the A2DP and headset
 * connection changes.
 */
public final class ReceiverHelper {

    /**
     * A connection change or SCO state update makes the route manager query the headset state
     * again.
     */
    public static void handleAction(Intent intent) {
        String action = intent.getAction();
        if ("android.media.ACTION_SCO_AUDIO_STATE_UPDATED".equals(action)
                || "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)
                || "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
            AudioRouteHolder.instance.isConnected();
        }
    }

    public static void handleExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            AiLogger.logDebug("AudioRoute", intent.getAction() + " " + key + " = " + extras.get(key));
        }
    }
}
