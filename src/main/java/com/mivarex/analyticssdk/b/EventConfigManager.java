package com.mivarex.analyticssdk.b;

import android.content.Context;
import com.mivarex.analyticssdk.c.EventConfig;
import com.mivarex.analyticssdk.d.PreferenceUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The event configuration in force (preference "event_config": a JSON array of
 * {"event_id":..,"priority":..}, written with "config_version" when a configuration arrives).
 */
public class EventConfigManager {
    private static EventConfigManager instance;
    private final Context context;

    private EventConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EventConfigManager getInstance(Context context) {
        if (instance == null) instance = new EventConfigManager(context);
        return instance;
    }

    /** The configuration of the event, or null when the configuration does not list it. */
    public EventConfig getEventConfig(long eventId) {
        try {
            JSONArray list = new JSONArray(PreferenceUtils.getString(context, "event_config", "[]"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                if (o.getLong("event_id") == eventId) return new EventConfig(eventId, o.optInt("priority", 10));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void saveConfig(String version, String configJson) {
        PreferenceUtils.putString(context, "event_config", configJson);
        PreferenceUtils.putString(context, "config_version", version);
    }
}
