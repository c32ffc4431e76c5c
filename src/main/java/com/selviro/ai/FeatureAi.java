/*
 * Acts as the single entry point of the AI module. init checks the host app's package name and
 * signing-certificate digest against a native customer lookup. It then sets up shared singletons
 * for preferences, app authorization, the database, settings, device scanning, audio-route
 * broadcasts and voice-command keywords. The launch methods start an activity only after init
 * succeeded and a non-empty device id was stored, so setDeviceId must be called before them. The
 * chainable setters write straight into shared holder objects, and unInit reverses init by
 * releasing the receiver, the stored contexts, the database and both speech SDKs.
 */
package com.selviro.ai;

import api.ApiClient;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;



import com.iflytek.aikit.core.AiHelper;
import com.iflytek.sparkchain.core.SparkChain;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.CustomerInfo;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import elephant.LaunchMode;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import pig.AppContextHolder;
import pig.AiLogger;
import pig.PreferenceStore;
import pig.SignUtils;
import lion.StringUtils;

import rabbit.SecretKeyCallback;
import core.AppExecutors;
import rabbit.AudioRouteHolder;
import rabbit.AudioSourceManager;
import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.IFlytekSdkManager;
import rabbit.ConfigHolder;
import core.DeviceListener;
import rabbit.DeviceScanner;

import rabbit.DeviceManagerHolder;
import rabbit.KeyManager;
import rabbit.KeyManagerHolder;
import rabbit.ManagerHolder;
import rabbit.PendingItemsHolder;
import rabbit.TtsSettings;
import rabbit.VoiceAssistantTaskMatcher;
import rabbit.VoiceTaskHolder;
import rabbit.DatabaseHolder;

public class FeatureAi {

    public static final String TAG = "FeatureAi";
    /**
     * Context passed to init; it is used to register the receiver, read string resources and start
     * activities, and is null before init and after unInit.
     */
    private Context mContext;
    /**
     * Set only at the very end of a successful init. It guards unregisterReceiver, so that call
     * only happens after init registered the receiver, and the launch methods require it.
     */
    private boolean isInit = false;

    /**
     * Writes each byte as two uppercase hex digits joined by colons, so {0x0A, (byte) 0xFF} gives
     * "0A:FF". Formatter treats a negative Byte as unsigned, which is why 0xFF is not printed with
     * a sign. An empty array gives "".
     */
    private String bytesToHexWithColon(byte[] input) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < input.length; i++) {
            if (i > 0) {
                buffer.append(":");
            }
            buffer.append(String.format("%02X", input[i]));
        }
        return buffer.toString();
    }

    /**
     * Package-private, so the only instance is the one FeatureAiHolder creates.
     */
    FeatureAi() {

    }

    /**
     * Returns the eagerly created instance from FeatureAiHolder, which exists once that class is
     * initialized.
     */
    public static FeatureAi getInstance() {
        return FeatureAiHolder.instance;
    }

    /**
     * Hashes only the first signing certificate with SHA-256 and formats the 32 digest bytes as 95
     * characters of colon-separated hex. It returns null when there are no signatures or any
     * exception occurs, and init passes that null straight to the native lookup.
     */
    private String getSHA256Signature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                return bytesToHexWithColon(digest);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting signature", e);
        }
        return null;
    }

    /**
     * Same as startAIHome(false), so no auto-wake-up extra is added to the intent.
     */
    private void startAIHome() {
        startAIHome(false);
    }

    /**
     * Calls finish on each Activity currently in the shared pending list.
     */
    public void finishAll() {
        for (Activity activity : PendingItemsHolder.instance.items) {
            activity.finish();
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns the id last accepted by setDeviceId, read from the shared AuthManager.
     */
    public String getDeviceId() {
        return AuthManagerHolder.instance.deviceId;
    }

    /**
     * Returns false and changes no state when the context is null or the native lookup finds no
     * customer. Otherwise it reconfigures everything and returns true, even though app
     * authorization is still pending. synchronized keeps two calls from interleaving the receiver
     * unregister and re-register.
     */
    public synchronized boolean init(Context context) {
        if (context == null) {
            AiLogger.logError(TAG, "Context is null");
            return false;
        }
        // The customer is chosen by package name plus certificate digest, so the same package
        // signed with a different certificate can yield null here.
        CustomerInfo customerInfo = Key.getCustomerInfo(context.getPackageName(), getSHA256Signature(context));
        if (customerInfo == null) {
            AiLogger.logError(TAG, "customerInfo is null");
            return false;
        }
        // On a repeat init, the receiver is unregistered from the previous context first, because
        // it is registered again further down on the new one.
        if (isInit && mContext != null) {
            mContext.unregisterReceiver(AudioRouteHolder.instance.receiver);
            isInit = false;
        }
        mContext = context;
        // Stores the context exactly as given, not its application context, so whatever was passed
        // stays referenced until unInit or the next init.
        AppContextHolder.appContext = context;
        PreferenceStore preferencesManager = PreferenceStore.getInstance();
        // Preferences come from the application context under a private file, and one editor is
        // created and kept for later putString calls such as those in setLocale.
        preferencesManager.prefs = mContext.getApplicationContext()
                .getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);
        preferencesManager.editor = preferencesManager.prefs.edit();
        String appSecret = KeyManager.APP_SECRET;
        KeyManager keyManager = KeyManagerHolder.instance;
        String appId = KeyManager.APP_ID;
        // Seconds since the epoch, not milliseconds; the same value is sent in the request and
        // signed in the parameter map.
        long timestamp = System.currentTimeMillis() / 1000L;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("app_id", appId);
        // The OS type is signed as the string "1" and matches the literal 1 passed to
        // authorizeApp, so the signature covers the value actually sent.
        hashMap.put("key_os_type", String.valueOf(1));
        hashMap.put("timestamp", String.valueOf(timestamp));
        // Register the app with the auth service using signed parameters
        String sign = SignUtils.signReverseParams(hashMap, KeyManager.APP_SECRET);
        // Asynchronous. init returns true before the reply arrives, and SecretKeyCallback handles
        // the result.
        ApiClient.getApi().authorizeApp(appId, 1, timestamp, sign, null).enqueue(new SecretKeyCallback(keyManager));
        ExecutorService executor = AppExecutors.executor;
        // Starts database creation without waiting, so init can return before the database is
        // ready.
        DatabaseHolder.instance.createDatabaseAsync();
        TtsSettings settings = ConfigHolder.instance;
        // Settings are loaded before the customer values are written into this same object at the
        // end of init.
        settings.loadSettings();
        DeviceScanner deviceMonitor = DeviceManagerHolder.instance;
        HashSet listeners = DeviceManagerHolder.instance.listeners;
        // After the scanner is initialized, its own listener, if present, is added to its listener
        // set. A HashSet ignores the same object added again on repeat inits.
        DeviceManagerHolder.instance.init(mContext);
        DeviceListener listener = deviceMonitor.listener;
        if (listener != null) {
            DeviceManagerHolder.instance.listeners.add(listener);
        }
        AudioSourceManager audioRouteManager = AudioRouteHolder.instance;
        audioRouteManager.audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Listens for Bluetooth SCO audio state and A2DP/headset connection changes; this
        // registration is the one that unInit and a repeat init undo.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        mContext.registerReceiver(audioRouteManager.receiver, filter);
        // Voice assistant commands
        VoiceAssistantTaskMatcher taskMatcher = VoiceTaskHolder.instance;
        // Keywords are read from the given context's string resources, so they match that
        // context's locale at init time. COMMON tasks carry numeric codes, while JUMP_ACTIVITY
        // tasks carry the activity class to open.
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.good_bye), new VoiceAssistantTask(LaunchMode.COMMON, 5, 1));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.text_translation),
                new VoiceAssistantTask(LaunchMode.JUMP_ACTIVITY, MachineTranslationActivity.class));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.conversation_translation),
                new VoiceAssistantTask(LaunchMode.JUMP_ACTIVITY, ConvTranslationActivity.class));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.voice_translation),
                new VoiceAssistantTask(LaunchMode.JUMP_ACTIVITY, VoiceTranslationActivity.class));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.simultaneous_interpretation),
                new VoiceAssistantTask(LaunchMode.JUMP_ACTIVITY, SimulInterpActivity.class));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.ai_chat), new VoiceAssistantTask(LaunchMode.COMMON, 1));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.ai_paint), new VoiceAssistantTask(LaunchMode.COMMON, 3));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.text_to_image), new VoiceAssistantTask(LaunchMode.COMMON, 4));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.previous_song), new VoiceAssistantTask(LaunchMode.COMMON, 21));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.next_song), new VoiceAssistantTask(LaunchMode.COMMON, 22));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.play), new VoiceAssistantTask(LaunchMode.COMMON, 23));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.pause), new VoiceAssistantTask(LaunchMode.COMMON, 24));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.increase_volume), new VoiceAssistantTask(LaunchMode.COMMON, 25));
        taskMatcher.tasksByKeyword.put(mContext.getString(R.string.decrease_volume), new VoiceAssistantTask(LaunchMode.COMMON, 26));
        // The only keyword given as a literal rather than a resource, so it does not change with
        // the locale.
        taskMatcher.tasksByKeyword.put("\u6253\u7535\u8bdd\u7ed9", new VoiceAssistantTask(LaunchMode.COMMON, 27, 1));
        AuthManager authManager = AuthManagerHolder.instance;
        // Customer values are copied unconditionally into the auth manager and settings, replacing
        // whatever loadSettings or an earlier init left there.
        authManager.bid = customerInfo.getAuthBid();
        authManager.pid = customerInfo.getAuthPid();
        settings.voiceName = customerInfo.getDeviceCid();
        settings.deviceBid = customerInfo.getDeviceBid();
        settings.devicePid = customerInfo.getDevicePid();
        String wakeupKey = customerInfo.getWakeupKey();
        // The wake-up keys are only overwritten when the customer supplies a non-empty value;
        // otherwise the existing settings values stay.
        if (!TextUtils.isEmpty(wakeupKey)) {
            settings.wakeupKey = wakeupKey;
        }
        String wakeupKeyLocal = customerInfo.getWakeupKeyLocal();
        if (!TextUtils.isEmpty(wakeupKeyLocal)) {
            settings.wakeupKeyLocal = wakeupKeyLocal;
        }
        // Set last, so the launch methods proceed only after every step above has run.
        isInit = true;
        return true;

    }

    /**
     * Logs and does nothing unless init succeeded and a non-empty device id is set.
     * FLAG_ACTIVITY_NEW_TASK is required because mContext need not be an Activity.
     */
    public void jumpConvTrans() {
        if (mContext == null || !isInit) {
            AiLogger.logError(TAG, "Not init");
            return;
        }
        if (StringUtils.isNullOrEmpty(AuthManagerHolder.instance.deviceId)) {
            AiLogger.logError(TAG, "deviceId is null");
            return;
        }
        Intent intent = new Intent(mContext, ConvTranslationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Same preconditions and flag as jumpConvTrans, but opens simultaneous interpretation.
     */
    public void jumpSimulInterp() {
        if (mContext == null || !isInit) {
            AiLogger.logError(TAG, "Not init");
            return;
        }
        if (StringUtils.isNullOrEmpty(AuthManagerHolder.instance.deviceId)) {
            AiLogger.logError(TAG, "deviceId is null");
            return;
        }
        Intent intent = new Intent(mContext, SimulInterpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Stores the license as given, including null, and returns this for chaining.
     */
    public FeatureAi setAuthLicense(String authLicense) {
        AuthManagerHolder.instance.authCode = authLicense;
        return this;
    }

    /**
     * A null or empty id is ignored and the previous one is kept, and an unchanged id is not
     * logged again. Only a new non-empty id is logged and stored.
     */
    public FeatureAi setDeviceId(String deviceId) {
        AuthManager authManager = AuthManagerHolder.instance;
        if (StringUtils.isNullOrEmpty(deviceId)) {
            return this;
        }
        if (deviceId.equals(authManager.deviceId)) {
            return this;
        }
        AiLogger.logDebug("AuthManager", "setDeviceId " + deviceId);
        authManager.deviceId = deviceId;
        return this;
    }

    /**
     * Writes the same value to both settings flags, so they never differ after this call.
     */
    public FeatureAi setEnableVoiceAssistant(boolean enableVoiceAssistant) {
        TtsSettings settings = ConfigHolder.instance;
        settings.enableVoiceAssistant = enableVoiceAssistant;
        settings.voiceAssistantEnabled = enableVoiceAssistant;
        return this;
    }

    /**
     * Stores the language and country codes, so Locale.US stores "en" and "US", and a locale
     * without a country stores "". Call it after init, where this class assigns PreferenceStore's
     * prefs and editor.
     */
    public FeatureAi setLocale(Locale locale) {
        PreferenceStore.getInstance().putString("language", locale.getLanguage());
        PreferenceStore.getInstance().putString("area", locale.getCountry());
        return this;
    }

    /**
     * Writes straight to the shared settings and takes effect for whatever reads them afterwards;
     * it returns this for chaining.
     */
    public FeatureAi setShowFreeTalk(boolean showFreeTalk) {
        ConfigHolder.instance.showFreeTalk = showFreeTalk;
        return this;
    }

    public FeatureAi setShowHomeBack(boolean showHomeBack) {
        ConfigHolder.instance.showHomeBack = showHomeBack;
        return this;
    }

    public FeatureAi setShowRecordSummary(boolean showRecordSummary) {
        ConfigHolder.instance.showRecordSummary = showRecordSummary;
        return this;
    }

    /**
     * The receiver is unregistered only when a completed init registered it. Without a prior init,
     * the rest of the teardown still runs: contexts are cleared, the database is closed
     * asynchronously, the uid is cleared, both SDKs are uninitialized and the state is marked
     * unauthorized.
     */
    public void unInit() {
        if (isInit && mContext != null) {
            mContext.unregisterReceiver(AudioRouteHolder.instance.receiver);
        }
        mContext = null;
        isInit = false;
        AppContextHolder.appContext = null;
        ExecutorService executor = AppExecutors.executor;
        DatabaseHolder.instance.closeDatabaseAsync();

        IFlytekSdkManager authState = ManagerHolder.instance;
        authState.uid = null;
        SparkChain.getInst().unInit();
        AiHelper.getInst().unInit();
        authState.authorized = false;
    }

    /**
     * Shares the jump methods' preconditions. The "is_auto_wake_up" extra is added only when true,
     * so a false call leaves the extra absent rather than set to false.
     */
    private void startAIHome(boolean isAutoWakeUp) {
        if (mContext == null || !isInit) {
            AiLogger.logError(TAG, "Not init");
            return;
        }
        if (StringUtils.isNullOrEmpty(AuthManagerHolder.instance.deviceId)) {
            AiLogger.logError(TAG, "deviceId is null");
            return;
        }

        Intent intent = new Intent(mContext, AIHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isAutoWakeUp) {
            intent.putExtra("is_auto_wake_up", isAutoWakeUp);
        }
        mContext.startActivity(intent);
    }

}
