/*
 * Runs a voice chat call: it builds a text-generation LLM with a window memory of size 5, starts
 * real-time speech recognition that is fed from a bound audio recording service, and saves the
 * call's messages to preferences. startAudioService starts and binds the service, then half a
 * second later on the main handler calls startRecognition, which opens the recognizer and starts
 * recording if the binding has completed by then. The callback objects created here (stream,
 * recognizer, service connection) are given this model and write its public fields, so streaming,
 * audioBound and audioService are shared with them. saveCache appends only the messages added
 * since it last ran.
 */
package deer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AudioRecordService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import elephant.RecordState;
import rabbit.KeyManagerHolder;
import pig.AppContextHolder;
import pig.AudioRecorder;
import pig.GsonHolder;
import pig.AiLogger;
import pig.MainHandler;

import pig.MediaControl;
import pig.PreferenceStore;

/**
 * AIChat model
 */
public final class AIChatModel {
    public RTASR rtasrClient;
    public AudioRecordService audioService;

    public ChatResultCallback stateCallback;
    public ChatResultCallback resultCallback;
    public ChatResultCallback muteCallback;

    /**
     * True from a successful recognizer start until the record listener handles a stop; while set,
     * startRecognition returns at once and microphone audio is forwarded to the recognizer.
     */
    public volatile boolean streaming = false;

    /** Whether a chat session is active. */
    public volatile boolean sessionActive = false;
    /**
     * The call's messages, listed on its screen; saveCache appends those it has not stored yet.
     */
    public final ArrayList pendingItems = new ArrayList<>();
    /** How many of pendingItems saveCache has already stored. */
    public int savedCount = 0;

    public final LLM llm;
    public final boolean ready;

    /**
     * While true, the record listener drops microphone buffers instead of writing them to the
     * recognizer, even though streaming stays set.
     */
    public boolean paused = false;
    /** Set while an LLM answer is being generated; a new request is refused meanwhile. */
    public volatile boolean chatting = false;
    /** A phone call ringing or taken mutes the microphone of the AI call. */
    public final android.telephony.PhoneStateListener callListener = new android.telephony.PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state != android.telephony.TelephonyManager.CALL_STATE_IDLE && audioService != null) {
                audioService.mute();
            }
        }
    };
    public final String language = "cn";
    public final StringBuilder partialText = new StringBuilder();
    public final StringBuilder resultText = new StringBuilder();
    public final AudioServiceConnection serviceConnection;
    /**
     * Set by the service connection on connect and cleared on disconnect; startRecognition starts
     * the recorder only when it is true.
     */
    public boolean audioBound = false;

    public final Context appContext;

    public AIChatModel() {
        ready = true;
        AiChatStreamCallback streamCallback = new AiChatStreamCallback(this);
        serviceConnection = new AudioServiceConnection(this);
        appContext = AppContextHolder.appContext;
        AiLogger.logDebug("AIChatCallModelImpl", "setLLMConfig");
        LLMConfig config = LLMConfig
                .builder()
                .domain("generalv3.5")
                .url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        llm = LLMFactory.textGeneration(config, Memory.windowMemory(5));
        // Answers come back through AiChatStreamCallback, which is given this model so it can
        // update the model's state.
        llm.registerLLMCallbacks(streamCallback);
    }

    public final void startRecognition() {
        if (streaming) {
            return;
        }
        // Get the ASR API key from the key config
        String key = KeyManagerHolder.instance.decrypt("ifly_rtasr_key");
        // A new recognizer is built on each start and replaces any client rtasrClient held before.
        rtasrClient = new RTASR(key);
        AIChatRtasrCallback rtasrCallbacks = new AIChatRtasrCallback(this);
        rtasrClient.registerCallbacks(rtasrCallbacks);
        rtasrClient.lang(language);
        rtasrClient.vadMdn(2);
        AiLogger.logInfo("AIChatCallModelImpl", "spokenManLanguage = " + language);
        int ret = rtasrClient.start("AIChatCallModelImpl");
        AiLogger.logDebug("AIChatCallModelImpl", "mRTASR.start ret:" + ret);
        // A nonzero start code leaves streaming false and sends no RUNNING state, so a later call
        // can try again.
        if(ret != 0) {
            streaming = false;
            return;
        }
        streaming = true;
        StateInfo stateInfo = new StateInfo(RecordState.RUNNING);
        if (stateCallback != null) {
            stateCallback.onResult(stateInfo);
        }
        // If the binding has not connected yet, no recording starts here. The recorder is started
        // only when it exists and is not already recording, and other media playback is paused
        // first.
        if (audioBound) {
            AudioRecordService audioService = this.audioService;
            if (audioService != null) {
                AudioRecorder recordState = audioService.recordState;
                if (recordState != null && !recordState.recording) {
                    MediaControl.pauseMedia(AppContextHolder.appContext);
                    audioService.recordState.start();
                }
            }
        }
    }


    /**
     * Append the pending items to the cached chat list and save it
     */
    public final void saveCache() {
        String key = "ai_chat_cache";
        // A missing or empty stored string starts a new list instead of being parsed.
        String cacheJson = PreferenceStore.getInstance().prefs.getString(key, "");
        List<AIChatListItem> cacheList = new ArrayList<>();
        if (!TextUtils.isEmpty(cacheJson)) {
            // ChatCacheType gives Gson the generic List<AIChatListItem> type, which a plain class
            // literal cannot express.
            Type type = new ChatCacheType().getType();
            cacheList = GsonHolder.gson.fromJson(cacheJson, type);
        }
        // Only the items added since the last save are appended, so a later pause adds no
        // duplicates.
        int end = pendingItems.size();
        // Example: with 5 pending items and savedCount 3, items 3 and 4 are appended and
        // savedCount becomes 5.
        cacheList.addAll(pendingItems.subList(savedCount, end));
        PreferenceStore instance = PreferenceStore.getInstance();
        Type type = new ChatCacheType().getType();
        String json = GsonHolder.gson.toJson(cacheList, type);
        instance.putString(key, json);
        savedCount = end;
    }

    public final void startAudioService() {
        Intent serviceIntent = new Intent(appContext, AudioRecordService.class);
        appContext.startService(serviceIntent);
        // startService keeps the service running apart from the binding. bindService with
        // BIND_AUTO_CREATE delivers the binder to serviceConnection later, not during this call.
        appContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        MainHandler executor = MainHandler.instance;
        Runnable runnable = this::startRecognition;
        // The 500 ms delay gives the binding time to connect before startRecognition checks
        // audioBound. If the binding has not connected by then, recognition starts but the
        // recorder does not.
        executor.handler.postDelayed(runnable, 500L);
    }

}
