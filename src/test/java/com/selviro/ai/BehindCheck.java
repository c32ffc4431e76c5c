package com.selviro.ai;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.common.ApiType;
import com.iflytek.sparkchain.core.rtasr.RTASR;

import org.robolectric.shadows.ShadowAudioRecord;

import deer.AIChatModel;
import deer.AIChatRtasrCallback;
import deer.RecordSink;
import deer.RtasrCallbackHandler;
import deer.RtasrRecorder;
import pig.AppContextHolder;
import pig.PreferenceStore;
import rabbit.AudioRouteHolder;
import rabbit.ConfigHolder;
import rabbit.DatabaseHolder;
import rabbit.IFlytekSdkManager;
import rabbit.ManagerHolder;

/**
 * The state FeatureAi.init sets up once the native customer check has passed (context,
 * preferences, database, settings, audio manager). The check itself stays in force: jobs behind it
 * are tried from here, without keys (KeyManager's native keys are never loaded).
 */
final class BehindCheck {
    private BehindCheck() {
    }

    static void setUp(Context app) {
        AppContextHolder.appContext = app;
        PreferenceStore store = PreferenceStore.getInstance();
        store.prefs = app.getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);
        store.editor = store.prefs.edit();
        DatabaseHolder.instance.createDatabase();
        ConfigHolder.instance.loadSettings();
        AudioRouteHolder.instance.audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * IFlytekSdkManager.initSdk's SparkChain stage after KeyManager has decrypted the iFlytek keys
     * (test values here; the native keys are never loaded).
     */
    static void sparkChainInitialised(Context app, String uid) {
        SparkChain.getInst().unInit();
        SparkChainConfig config = SparkChainConfig.builder().appID("test-app-id").apiKey("test-api-key")
                .apiSecret("test-api-secret").uid(uid).apiType(ApiType.TYPE_CH);
        if (SparkChain.getInst().init(app, config) != 0) {
            throw new AssertionError("SparkChain stand-in refused the init");
        }
    }

    /**
     * RtasrRecorder.startRecognition + runRecognition from the point after
     * KeyManagerHolder.instance.decrypt("ifly_rtasr_key"): same steps, a test key. The recorder's
     * audio sink is returned instead of starting the microphone, so the test feeds the PCM.
     */
    static RecordSink rtasrRunning(RtasrRecorder recorder, String tag, String srcLang, String dstLang, boolean withTranslation) {
        recorder.srcLang = srcLang;
        recorder.dstLang = dstLang;
        recorder.withTranslation = withTranslation;
        recorder.audioPath = tag;
        recorder.running = true;
        recorder.paused = false;
        recorder.rtasr = new RTASR("test-rtasr-key");
        recorder.rtasr.registerCallbacks(new RtasrCallbackHandler(recorder, srcLang, dstLang, tag));
        recorder.rtasr.lang(srcLang);
        recorder.rtasr.transType("normal");
        recorder.rtasr.vadMdn(2);
        if (withTranslation) {
            recorder.rtasr.transStrategy(2);
            recorder.rtasr.targetLang(dstLang);
        }
        int ret = recorder.rtasr.start(tag);
        if (ret != 0) {
            throw new AssertionError("RTASR stand-in refused start: " + ret);
        }
        RecordSink sink = new RecordSink(recorder);
        recorder.recordSession.listener = sink;
        return sink;
    }

    /**
     * AIChatModel.startRecognition from the point after KeyManagerHolder.instance.decrypt(
     * "ifly_rtasr_key"): same steps with a test key; the bound service's recorder starts.
     */
    static void callStreaming(AIChatModel model) {
        model.rtasrClient = new RTASR("test-rtasr-key");
        model.rtasrClient.registerCallbacks(new AIChatRtasrCallback(model));
        model.rtasrClient.lang(model.language);
        model.rtasrClient.vadMdn(2);
        if (model.rtasrClient.start("AIChatCallModelImpl") != 0) {
            throw new AssertionError("RTASR stand-in refused start");
        }
        model.streaming = true;
        if (model.stateCallback != null) {
            model.stateCallback.onResult(new com.selviro.ai.data.StateInfo(elephant.RecordState.RUNNING));
        }
        model.audioService.recordState.start();
    }

    /**
     * IFlytekSdkManager.initSdk's AIKit stage after KeyManager has decrypted the iFlytek keys (test
     * values here): the wake-word engine authorises and the SDK manager hears it.
     */
    static void aikitAuthorised(Context app, String uid) {
        // Robolectric lists the assets flat, so the folder copyAssets fills is made first.
        new java.io.File(app.getFilesDir(), "iflytek/ivw").mkdirs();
        IFlytekSdkManager.copyAssets(app, "iflytek");
        AiHelper.getInst().registerListener(ManagerHolder.instance.coreListener);
        AiHelper.getInst().initEntry(app, BaseLibrary.Params.builder().appId("test-app-id")
                .apiKey("test-api-key").apiSecret("test-api-secret")
                .workDir(app.getFilesDir() + "/iflytek/").customDeviceId(uid).authInterval(3600 * 24).build());
        if (!ManagerHolder.instance.authorized) {
            throw new AssertionError("AIKit stand-in refused the init");
        }
    }

    /** 16 kHz 16-bit mono PCM: {@code ms} milliseconds at a constant amplitude. */
    static byte[] pcm(int ms, int amplitude) {
        byte[] data = new byte[ms * 32];
        for (int i = 0; i + 1 < data.length; i += 2) {
            short v = (short) ((i / 2) % 2 == 0 ? amplitude : -amplitude);
            data[i] = (byte) (v & 0xff);
            data[i + 1] = (byte) ((v >> 8) & 0xff);
        }
        return data;
    }

    /**
     * What the microphone (AudioRecord) hears from now on: {@code speechMs} of speech, then quiet,
     * read at about eight times real time.
     */
    static void microphone(int speechMs) {
        byte[] speech = pcm(speechMs, 4000);
        long[] read = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                synchronized (read) {
                    for (int i = 0; i < size; i++) {
                        long at = read[0] + i;
                        audioData[offset + i] = at < speech.length ? speech[(int) at] : 0;
                    }
                    read[0] += size;
                }
                try {
                    Thread.sleep(Math.max(1, size / 32 / 8));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }
}
