/*
 * Starts and stops plain microphone speech recognition with no session options. start sets running
 * and queues runRecognition on a single-thread executor. stop queues stopRecognizer on the same
 * thread, so the two never overlap and run in call order. Recorder audio goes to PcmStreamSink,
 * and recognition events go to AsrCallbackHandler.
 */
package deer;


import pig.AudioStreamListener;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pig.AiLogger;
import pig.AudioRecorder;

public final class Recognizer {

    public final ExecutorService executor;
    public final AudioRecorder recorder;
    public ASR asr;
    public ResultReceiver listener;
    public volatile boolean running;

    public Recognizer() {
        this.recorder = new AudioRecorder();
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void stopRecognizer() {
        recorder.recording = false;
        if (asr != null) {
            asr.stop(true);
        }
        running = false;
    }

    public void runRecognition() {
        asr = new ASR("mul_cn", "slm", "mandarin");
        asr.registerCallbacks(new AsrCallbackHandler(this));
        AudioAttributes audioAttributes = new AudioAttributes();
        int ret = asr.start(audioAttributes, "ASRModelImplIf");
        AiLogger.logDebug("ASRModelImplIf", "asr.arun ret:" + ret);
        // A failed start clears running so start can be retried, and recording is not started.
        if (ret != 0) {
            running = false;
            ErrorMsg errorMsg = new ErrorMsg("ASRModelImplIf", 0, "run error:" + ret);
            return;
        }
        recorder.listener = new PcmStreamSink(this);
        recorder.start();
    }

    public void start() {
        // running is set before queuing, so repeated start calls queue only one run until
        // stopRecognizer or a failure clears it.
        if (running) return;

        running = true;
        executor.execute(this::runRecognition);
    }

    public void stop() {
        executor.execute(this::stopRecognizer);
    }
}
