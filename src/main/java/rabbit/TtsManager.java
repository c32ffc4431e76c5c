/*
 * Speaks text through iFlytek online TTS one request at a time. Callers either queue requests
 * (enqueue and enqueueAsync, drained by playNext) or fire one directly (enqueueDefaultSpeed and
 * its async form). playTts claims the volatile playing flag, takes audio focus, starts the player
 * and gives audio to a TtsResultHandler made for that request. Start and end events go to every
 * global listener and to the listener stored for the request's tag. Queue work holds this object's
 * monitor, while stop and the async entry points run on a one-thread executor in submission order.
 */
package rabbit;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.tts.OnlineTTS;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 科大讯飞语音合成服务封装类
 * <p>
 * 用于统一控制TTS的相关播放服务
 * <p>
 * 1、增加播放队列控制
 * 2、增加了TTS的相关状态启停的监听器
 */
public final class TtsManager {
    public final pig.AudioPlayer player = new pig.AudioPlayer();
    /**
     * Single worker thread, so async enqueues and stop run strictly one after another.
     */
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public OnlineTTS onlineTts;
    /**
     * Set when playTts starts a request and cleared here only on aRun failure or by stop; while it
     * is true, playTts and playNext return and enqueueDefaultSpeedAsync drops its text.
     */
    public volatile boolean playing;
    public AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;

    //TTS队列
    public final LinkedList<TtsRequest> queue = new LinkedList<>();

    //TTS状态监听器集合
    public final CopyOnWriteArraySet<TtsPlayListener> listeners = new CopyOnWriteArraySet<>();

    //TTS标志集合
    public final ConcurrentHashMap<String, TtsPlayListener> tagListeners = new ConcurrentHashMap<>();

    /**
     * 执行监听，依据tag执行所有的监听
     *
     * @param tag 已tag的方式执行
     */
    public synchronized void notifyPlayStart(String tag) {
        pig.AiLogger.logDebug("TTSManager", "notifyPlayStart tag = " + tag);
        // Global listeners hear every tag first, then at most one listener registered under that
        // exact tag.
        for (TtsPlayListener listener : listeners) {
            listener.onPlayStart(tag);
        }

        TtsPlayListener listener = tagListeners.get(tag);
        if (listener != null) {
            listener.onPlayStart(tag);
        }
    }

    public synchronized void notifyPlayEnd(String tag) {
        pig.AiLogger.logDebug("TTSManager", "notifyPlayEnd tag = " + tag);

        for (TtsPlayListener listener : listeners) {
            listener.onPlayEnd(tag);
        }

        TtsPlayListener listener = tagListeners.get(tag);
        if (listener != null) {
            listener.onPlayEnd(tag);
        }

        //如果停止了所有全部通知完成
        if ("TTSManager".equals(tag)) {
            // "TTSManager" is the tag stop sends, so on stop every tag listener also gets
            // onPlayEnd with its own key; a listener waiting on tag "a" receives onPlayEnd("a").
            for (Map.Entry<String, TtsPlayListener> entry : tagListeners.entrySet()) {
                entry.getValue().onPlayEnd(entry.getKey());
            }
        }
    }

    public void requestAudioFocus() {
        // Without an application context nothing happens, and playTts goes on playing anyway.
        Context context = pig.AppContextHolder.appContext;
        if (context != null) {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            // A new request replaces the stored one on each call, so abandonAudioFocus releases
            // only the most recent request.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(TtsManager::onAudioFocusChange).build();
            // Request audio focus to ensure uninterrupted playback
            int focusRequestResult = audioManager.requestAudioFocus(audioFocusRequest);
            // A refused request is only left unlogged; playback still continues.
            if (focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                pig.AiLogger.logDebug("TTSManager", "Audio focus granted");
            }
        }
    }

    public static void onAudioFocusChange(int focusChange) {
        // Full or transient loss stops the shared TtsManagerHolder instance and clears its queue;
        // gain and duckable loss change nothing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                TtsManagerHolder.instance.stop(null);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    public synchronized void enqueueDefaultSpeedAsync(String tag, String ttsTxt, String spokesman) {
        // Text arriving while something plays is dropped, not queued; playTts checks again on the
        // worker thread, so text that races another start is lost too.
        if (playing) {
            return;
        }
        executor.execute(() -> enqueueDefaultSpeed(tag, ttsTxt, spokesman));
    }

    public synchronized void enqueue(String tag, String ttsTxt, String spokesman) {
        // Speed is read from config when the request is queued, not when it plays.
        int speed = ConfigHolder.instance.ttsVoiceSpeed;
        TtsRequest ttsRequest = new TtsRequest(speed, tag, ttsTxt, spokesman);
        queue.add(ttsRequest);
        playNext();
    }

    public void enqueueDefaultSpeed(String tag, String ttsTxt, String spokesman) {
        // Bypasses the queue: if playback is already in progress, playTts just logs and returns,
        // so this text is never spoken.
        int speed = ConfigHolder.instance.ttsVoiceSpeed;
        playTts(speed, tag, ttsTxt, spokesman);
    }

    public synchronized void enqueueAsync(String tag, String ttsTxt, String spokesman) {
        executor.execute(() -> enqueue(tag, ttsTxt, spokesman));
    }

    public synchronized void playNext() {
        // The same log line is written for an empty queue as for a busy player.
        if (playing || queue.isEmpty()) {
            pig.AiLogger.logError("TTSManager", "is TTS");
            return;
        }
        TtsRequest model = queue.poll();
        if (model != null) {
            playTts(model.speed, model.tag, model.text, model.language);
        }
    }

    public synchronized void playTts(int speed, String tag, String ttsTxt, String ttsLanguage) {
        // The spokesman is looked up from the language first; empty text or no spokesman returns
        // without notifying any listener or touching the queue.
        String languageSpokesman = elephant.TtsLanguages.getSpokesman(ttsLanguage);
        if (playing || TextUtils.isEmpty(ttsTxt)) {
            pig.AiLogger.logError("TTSManager", "is TTS or text is null");
            return;
        }
        if (TextUtils.isEmpty(languageSpokesman)) {
            pig.AiLogger.logDebug("TTSManager", "languageSpokesman is null");
            return;
        }
        requestAudioFocus();

        int ret;
        pig.AiLogger.logDebug("TTSManager", "playTTS tranStr = " + ttsTxt + " languageSpokesman = " + languageSpokesman);

        //执行进入音频开始状态
        player.start();
        // playing is set before aRun so other callers see the slot as taken at once.
        playing = true;

        onlineTts = new OnlineTTS(languageSpokesman);
        pig.AiLogger.logInfo("TTSManager", "TTS = " + onlineTts);

        //使用讯飞进行 TTS 播放
        int frameSize = player.minBufferSize;
        pig.AiLogger.logDebug("TTSManager", "AudioPlayer getMinBufferSize " + frameSize);

        //注册语音播放监听器
        notifyPlayStart(tag);
        // Start is announced before the handler is registered and before aRun, so listeners get
        // onPlayStart even when aRun then fails; the handler's frame size is the player's minimum
        // buffer size.
        onlineTts.registerCallbacks(new TtsResultHandler(this, frameSize, onlineTts, tag));

        // Asks for raw 16-bit PCM at 16000 Hz, with pitch 50 and bgs 0.
        onlineTts.auf("audio/L16;rate=16000");
        onlineTts.aue("raw");
        onlineTts.pitch(50);
        onlineTts.speed(speed);
        onlineTts.bgs(0);

        pig.AiLogger.logDebug("TTSManager", "tts.arun start");

        ret = onlineTts.aRun(ttsTxt, tag);

        pig.AiLogger.logDebug("TTSManager", "tts.arun ret:" + ret);

        // A non-zero return undoes everything set up above, announces the end and tries the next
        // queued request; repeated failures walk the queue through this method and playNext until
        // it empties. On 0, playing stays set here.
        if (ret != 0) {
            onlineTts.stop();
            notifyPlayEnd(tag);

            player.stop();
            playing = false;
            abandonAudioFocus();

            //失败则结束本次播放并继续播放队列中的下一条
            playNext();
        }
    }

    //接收停止消息
    public void stop(Runnable todo) {
        // Runs on the executor, so it takes effect after any async enqueue that was submitted
        // earlier.
        executor.execute(() -> {
            if (onlineTts != null) {
                pig.AiLogger.logInfo("TTSManager", "stopTTS = " + onlineTts);
                onlineTts.stop();
            }
            playing = false;
            synchronized (TtsManager.this) {
                // The queue is cleared under the monitor because enqueue and playNext change it
                // while holding that lock.
                queue.clear();
            }

            player.stop();

            abandonAudioFocus();

            // The sentinel tag makes notifyPlayEnd also end every tag-specific listener.
            notifyPlayEnd("TTSManager");
            if (todo != null) {
                todo.run();
            }
        });
    }

    public void abandonAudioFocus() {
        // Does nothing until requestAudioFocus has created both objects.
        if (audioManager != null && audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
    }
}
