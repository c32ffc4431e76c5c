/*
 * Holds app-wide voice and broadcast settings in one mutable object shared through ConfigHolder.
 * loadSettings reads the voice speed, broadcast options and wake-up flag from preferences. It then
 * asks the backend for app settings and merges the returned link maps into three maps when the
 * reply arrives asynchronously. The session and task id getters fall back to "-1" when no id is
 * set. Helpers report the app version name and device model.
 */
package rabbit;

import com.selviro.ai.data.SimpleLocation;

import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.SetInfo;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class TtsSettings {
    // Read from preferences in loadSettings, defaulting to 0.
    public int broadcastPreference;
    // Read from preferences in loadSettings, defaulting to 50.
    public int ttsVoiceSpeed;
    public boolean autoBroadcast;
    public String sessionId;
    public boolean voiceWakeUp;
    public String taskId;
    public String homeId;
    // The wake word and robot name start with the same fixed default text.
    public String wakeWord = "小象小象";
    public String robotName = "小象小象";
    public boolean enabled = true;
    // These raw maps are only ever added to. Each successful settings reply merges new entries
    // over the old ones and never removes keys.
    public final HashMap cachedMap = new HashMap<>();
    public final HashMap taskMap = new HashMap<>();
    public final HashMap sceneMap = new HashMap<>();
    // sdkReady, voiceEnabled, wakeUpEnabled and autoPlay all start true in the constructor.
    public final boolean sdkReady;
    public final SimpleLocation location;
    public final boolean voiceEnabled;
    public boolean debug;
    public boolean autoPlay;
    // Gates voiceWakeUp in loadSettings: when this is false, voiceWakeUp is false whatever
    // preference is stored.
    public boolean wakeUpEnabled;
    public final ArrayList<Object> historyList;
    public final ArrayList<AuthCodeLimit> authCodeLimits = new ArrayList<>();
    public String voiceName;
    public String deviceBid;
    public String devicePid;
    public String wakeupKey;
    public String wakeupKeyLocal;
    public boolean enableVoiceAssistant;
    public boolean voiceAssistantEnabled;
    public boolean showFreeTalk;
    public boolean showHomeBack;
    public boolean showRecordSummary;
    public boolean earphoneRequired;
    public String channel;

    public TtsSettings() {
        sdkReady = true;
        location = new SimpleLocation();
        voiceEnabled = true;
        debug = false;
        autoPlay = true;
        wakeUpEnabled = true;
        historyList = new ArrayList<>();
    }

    // Returns "-1" when sessionId is null or empty, so callers always get a non-empty id.
    public final String getSessionId() {
        if (lion.StringUtils.isNullOrEmpty(sessionId)) {
            return "-1";
        }
        return sessionId;
    }

    // Same "-1" fallback as getSessionId, applied to taskId.
    public final String getTaskId() {
        if (lion.StringUtils.isNullOrEmpty(taskId)) {
            return "-1";
        }
        return taskId;
    }

    // Call this before relying on the preference-backed fields. The link maps fill only later,
    // once the network reply arrives.
    public final void loadSettings() {
        this.ttsVoiceSpeed = pig.PreferenceStore.getInstance().prefs.getInt("tts_voice_speed", 50);
        this.broadcastPreference = pig.PreferenceStore.getInstance().prefs.getInt("broadcast_preference", 0);
        // Read from preferences, defaulting to true when nothing is stored.
        this.autoBroadcast = pig.PreferenceStore.getInstance().prefs.getBoolean("auto_broadcast", true);
        // Voice wake-up only counts when the feature itself is enabled
        this.voiceWakeUp = wakeUpEnabled && pig.PreferenceStore.getInstance().prefs.getBoolean("voice_wake_up", true);
        pig.PreferenceStore preferenceStore = pig.PreferenceStore.getInstance();
        String recordPath = elephant.AudioConstants.RECORD_PATH;
        preferenceStore.prefs.getInt("server_type", 0);
        synchronized (this) {
        }
        // privacyUrls (cachedMap), userAgreementUrls (sceneMap) and activationAgreementUrls (taskMap)
        // come with the backend's app settings
        api.ApiClient.getApi().getSetInfo().enqueue(new retrofit2.Callback<CommonResponse<SetInfo>>() {
            @Override
            public void onResponse(retrofit2.Call<CommonResponse<SetInfo>> call, retrofit2.Response<CommonResponse<SetInfo>> response) {
                // A non-successful response has no parsed body, which leaves info null and all
                // three maps unchanged.
                CommonResponse<SetInfo> body = response.body();
                SetInfo info = body != null ? body.getData() : null;
                if (info != null && info.getPrivacyUrls() != null) {
                    cachedMap.putAll(info.getPrivacyUrls());
                }
                if (info != null && info.getUserAgreementUrls() != null) {
                    sceneMap.putAll(info.getUserAgreementUrls());
                }
                if (info != null && info.getActivationAgreementUrls() != null) {
                    taskMap.putAll(info.getActivationAgreementUrls());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonResponse<SetInfo>> call, Throwable t) {
                // On a network failure only a log entry is written, and the maps keep whatever
                // they held before.
                pig.AiLogger.logError("TtsSettings", "fetchSetInfo error " + t);
            }
        });
    }

    public final synchronized void reset() {
    }

    // Returns the installed package's versionName, or an empty string if the lookup throws.
    public final String getAppVersion() {
        try {
            android.content.Context context = pig.AppContextHolder.appContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public final String getDeviceModel() {
        // The device model string that Android reports for the hardware.
        return android.os.Build.MODEL;
    }
}
