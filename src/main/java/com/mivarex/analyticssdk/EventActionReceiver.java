/*
 * Handles two broadcast actions. One starts an immediate upload through BsEventAgent, and the
 * other saves a configuration version and its JSON text through EventConfigManager; any other
 * action is ignored.
 */
package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "action_upload_event_data" asks for an upload now; "action_update_event_config" stores the
 * event configuration sent with it (extras "config_version" and "event_config").
 */
public class EventActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_upload_event_data".equals(intent.getAction())) {
            BsEventAgent.getInstance(context).uploadImmediately(context);
        } else if ("action_update_event_config".equals(intent.getAction())) {
            String version = intent.getStringExtra("config_version");
            String config = intent.getStringExtra("event_config");
            // Both extras are required; if either is missing nothing is saved, so the stored
            // version and config stay paired.
            if (version != null && config != null) {
                com.mivarex.analyticssdk.b.EventConfigManager.getInstance(context).saveConfig(version, config);
            }
        }
    }
}
