/*
 * Runs a live speech recognition session fed by the microphone, keeping language and translation
 * settings for the recognition callbacks. startSession and stop both queue their work on one
 * single-threaded executor, so a stop requested right after a start runs only after the start has
 * finished. sessionActive blocks a second start until stopRecognition or a failed start clears it.
 * Recognized data is passed out through dataListener, and start failures through errorListener.
 */
package deer;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pig.AiLogger;
import pig.AudioRecorder;

public final class RecognitionSession {

    public final ExecutorService executor;
    public ASR asr;
    public final AudioRecorder recorder;
    public boolean translationEnabled;
    public String sourceLang;
    public String targetLang;
    public volatile boolean sessionActive;
    public ResultReceiver listener;
    public ResultReceiver statusListener;
    public ResultReceiver dataListener;
    public ResultReceiver errorListener;
    public final MtTranslator translator = new MtTranslator();
    public ScheduledExecutorService timer;
    public int retryCount;
    public String tag;

    public RecognitionSession() {
        this.recorder = new AudioRecorder();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Shuts down the timer, ends the recorder loop through its flag and stops the recognizer; only
     * then can a new session start.
     */
    public void stopRecognition() {
        if (timer != null && !timer.isShutdown()) {
            timer.shutdown();
        }
        recorder.recording = false;
        if (asr != null) {
            asr.stop(true);
        }
        sessionActive = false;
    }

    /**
     * Synchronized so two callers cannot both pass the sessionActive check; the flag is set here,
     * before the executor starts recognition.
     */
    public synchronized void startSession(String tag, String src, String dst, boolean isTran) {

        if (sessionActive) return;
        this.sourceLang = src;
        this.targetLang = dst;
        this.translationEnabled = isTran;
        this.tag = tag;
        sessionActive = true;
        retryCount = 0;

        executor.execute(() -> startRecognition(src, dst));
    }

    /**
     * Any earlier timer is shut down first so only one runs; the new one repeats every second,
     * starting immediately.
     */
    public void startTimer() {
        long initialDelay = 0;
        long period = 1;

        if (timer != null && !timer.isShutdown()) {
            timer.shutdown();
        }

        timer = Executors.newScheduledThreadPool(1);

        Runnable task = () -> System.currentTimeMillis();

        timer.scheduleWithFixedDelay(task, initialDelay, period, TimeUnit.SECONDS);
    }

    public void stop() {
        executor.execute(this::stopRecognition);
    }

    public void startRecognition(String src, String dst) {
        asr = new ASR("mul_cn", "slm", "mandarin");
        asr.registerCallbacks(new FreeTalkAsrCallbacks(this, src, dst));
        AudioAttributes audioAttributes = new AudioAttributes();
        asr.vgap(1000);
        asr.vadEos(60 * 1000);
        int ret = asr.start(audioAttributes, "FreeTalkModelImplIf");
        AiLogger.logDebug("FreeTalkModelImplIf", "asr.arun ret:" + ret);
        // Recording begins only after start returns 0, so no audio is fed to a client that failed
        // to start.
        if (ret == 0) {
            recorder.listener = new RecorderListener(this);
            System.currentTimeMillis();
            startTimer();
            recorder.start();
        } else {
            // A failed start clears sessionActive so startSession can be called again.
            sessionActive = false;
            ErrorMsg errorMsg = new ErrorMsg("FreeTalkModelImplIf", 0, "run error:" + ret);
            if (errorListener != null) errorListener.onResult(errorMsg);
        }
    }

    public void notifyData(RTASRData data) {
        AiLogger.logDebug("FreeTalkModelImplIf", "notifyRTASRData " + data);
        if (dataListener != null) {
            dataListener.onResult(data);
        }
    }

}
