/*
 * Runs a real-time speech recognition session with optional translation and records the same
 * microphone audio to a PCM file that can later be wrapped with a WAV header. startRecognition
 * sets the session state and queues runRecognition on a single-thread executor, which configures
 * and starts the RTASR engine, then attaches a RecordSink and starts the audio recorder and a
 * one-second elapsed-time timer. Results come back through RtasrCallbackHandler, which reads the
 * listeners, lastData and translator held here. stopAsync and convertPcmToMp3Async use the same
 * executor, so they run after any start already queued.
 */
package deer;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pig.AppContextHolder;
import pig.AudioRecorder;
import pig.AiLogger;
import rabbit.AuthManagerHolder;
import rabbit.ManagerHolder;
import pig.WavHeader;
import elephant.AudioConstants;
import rabbit.KeyManagerHolder;

public final class RtasrRecorder {

    /**
     * One translator per recorder, used by the callback handler for the Cantonese relay
     * translations.
     */
    public final MtTranslator translator = new MtTranslator();
    public final AudioRecorder recordSession = new AudioRecorder();
    /**
     * Single worker thread, so start, stop and conversion tasks run one at a time in submission
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ResultListener resultListener;
    public ResultListener errorListener;
    public ResultListener progressListener;
    public ResultListener elapsedListener;
    public RTASR rtasr;
    /**
     * Most recently finished sentence; RtasrCallbackHandler reads it to give a translation the id
     * of its sentence.
     */
    public RTASRData lastData;
    /**
     * Opened by RecordSink when recording starts and written by its onData while non-null;
     * closePcmOutput closes it and sets it to null.
     */
    public FileOutputStream pcmOutput;
    /**
     * Read and written from the calling thread, the executor and the callback handler, so it is
     * volatile.
     */
    public volatile boolean running;
    public String srcLang;
    public String dstLang;
    public boolean withTranslation;
    public String audioPath;
    public ScheduledExecutorService scheduler;
    /**
     * Session time in milliseconds, built by updateElapsed from the gaps between ticks and reset
     * to 0 by stopRecognition.
     */
    public long elapsedMillis;
    public long lastTickMillis;
    /**
     * While set, RecordSink drops incoming audio for both the engine and the file.
     * startRecognition clears it, and the elapsed timer keeps counting while it is set.
     */
    public volatile boolean paused;

    /**
     * The method is synchronized and running is set before the work is queued, so a second call
     * returns at once, even before the engine has started. The SDK is initialised with the licence
     * on every start.
     */
    public synchronized void startRecognition(String audioPath, String srcLang, String dstLang, boolean withTranslation) {
        if (running) {
            return;
        }
        ManagerHolder.instance.initSdk(AuthManagerHolder.instance.license);
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.withTranslation = withTranslation;

        this.audioPath = audioPath;
        running = true;
        paused = false;
        executor.execute(() -> runRecognition(srcLang, dstLang, audioPath, withTranslation));
    }

    /**
     * Runs on the executor and replaces rtasr with a new engine for each session, registering the
     * handler before the engine is started.
     */
    public void runRecognition(String srcLang, final String dstLang, final String audioPath, final boolean withTranslation) {
        String rtasrKey = KeyManagerHolder.instance.decrypt("ifly_rtasr_key");
        rtasr = new RTASR(rtasrKey);
        rtasr.registerCallbacks(new RtasrCallbackHandler(this,srcLang,dstLang,audioPath));
        rtasr.lang(srcLang);
        rtasr.transType("normal");
        rtasr.vadMdn(2);
        // Translation settings are applied only when requested; dstLang still goes to the callback
        // handler either way, for the Cantonese relay path.
        if (withTranslation) {
            rtasr.transStrategy(2);
            rtasr.targetLang(dstLang); // 翻译目标语言
        }
        AiLogger.logInfo("RTASRModelImplIf", "lang = " + srcLang + " tranLanguage = " + dstLang);
        int ret = rtasr.start(audioPath);
        AiLogger.logDebug("RTASRModelImplIf", "mRTASR.start ret:" + ret);

        // Recording and the timer start only after the engine accepts the session. The sink is set
        // before the recorder starts, and lastTickMillis is set before the timer, so the first
        // tick, which runs immediately, adds close to 0.
        if (ret == 0) {
            recordSession.listener = new RecordSink(this);
            lastTickMillis = System.currentTimeMillis();
            startTimer();
            recordSession.start();
        } else {
            // On failure running is cleared so a later start can try again, and the return code
            // goes to errorListener.
            running = false;
            String errorMessage = "run error:" + ret;
            ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplIf", 0, errorMessage);
            if (errorListener != null) {
                errorListener.onResult(errorMsg);
            }
        }
    }

    /**
     * Shuts down the timer, reports 0 elapsed to the listener, stops the audio recorder by
     * clearing its recording flag, and stops the engine. The PCM file stays open until
     * RecordSink.onStop or convertPcmToMp3 closes it.
     */
    public void stopRecognition() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        elapsedMillis = 0;
        if (elapsedListener != null)
            elapsedListener.onResult(elapsedMillis);
        recordSession.recording = false;
        running = false;
        if (rtasr != null) {
            rtasr.stop();
        }
    }

    /**
     * Any earlier timer is shut down first so only one scheduler keeps adding to elapsedMillis.
     * The first tick runs at once, and each later tick runs one second after the previous one
     * ends.
     */
    public void startTimer() {

        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(this::updateElapsed, 0, 1, TimeUnit.SECONDS);
    }

    public void stopAsync() {
        executor.execute(this::stopRecognition);
    }

    /**
     * Closes the PCM file so no more audio is appended, then writes a new file under the app's
     * files directory at AudioConstants.RECORD_PATH, named by the current date and time with a
     * .mp3 ending, holding a 44-byte RIFF/WAV header followed by the PCM bytes. The callback gets
     * the new path on success or null on an I/O error.
     */
    public void convertPcmToMp3(ResultListener callback) {
        closePcmOutput();
        String pcmPath = AppContextHolder.appContext.getCacheDir() + File.separator + "temp_record_audio.pcm";

        // 转码生成的文件

        String storePath = String.valueOf(AppContextHolder.appContext.getFilesDir()) + AudioConstants.RECORD_PATH +
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())) +
                ".mp3";

        File mp3File = new File(storePath);
        // The mkdirs result is only logged; if the directories cannot be made, opening the output
        // below throws and the callback gets null.
        if (!mp3File.exists()) {
            boolean result = mp3File.getParentFile().mkdirs();
            AiLogger.logDebug("RTASRModelImplIf", "mkdirs result " + result);
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // 源PCM文件
            fis = new FileInputStream(pcmPath);
            // 输出文件
            fos = new FileOutputStream(storePath);
            // 缓存
            byte[] buf = new byte[4096];
            // 数据起始长度
            int size = fis.read(buf);
            int PCMSize = 0;
            // The file is read once just to count its bytes, because the header must contain the
            // data size before any data is written.
            while (size != -1) {
                PCMSize += size;
                size = fis.read(buf);
            }
            fis.close();

            // 填入参数，比特率等等。这里用的是16位单声道 16000 hz
            WavHeader header = new WavHeader();
            // 长度字段 = 内容的大小（PCMSize) + 头部字段的大小(不包括前8字节的结构前导字段)
            header.riffSize = PCMSize + (44 - 8);
            // 固定格式的定义
            header.fmtSize = 16;
            header.bitsPerSample = 16;
            // 声道数目，1
            header.numChannels = 1;
            // 格式标签，1
            header.audioFormat = 1;
            // 采样率，16k
            header.sampleRate = 16000;
            // 块对齐字节数，用于表示一个采样所用的字节数,(1 * 16) / 8 = 2
            header.blockAlign = (short) 2;
            // 每秒字节数，2 * 16000
            header.byteRate = header.blockAlign * 16000;
            // 数据体
            header.dataSize = PCMSize;

            byte[] h = header.toByteArray();
            // Java assertions are off unless enabled, so this check normally does nothing at run
            // time.
            assert h.length == 44; // WAV标准，头部应该是44字节
            //write header
            fos.write(h, 0, h.length);

            // 将源PCM文件读入，写到输出文件中
            fis = new FileInputStream(pcmPath);
            // The PCM file is reopened and copied after the header in chunks of up to 4096 bytes.
            size = fis.read(buf);
            while (size != -1) {
                fos.write(buf, 0, size);
                size = fis.read(buf);
            }
            fis.close();
            fos.close();
            AiLogger.logInfo("Mp3Util", "PCM Convert to MP3 OK!");

        } catch (IOException e) {
            AiLogger.logError("Mp3Util", "PCM Convert to MP3 Failed! " + e.getMessage());
            // The callback receives null before the finally block closes both streams, and the
            // success callback below is skipped.
            callback.onResult(null);
            return;
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }

        // Reached only when every read and write succeeded.
        callback.onResult(storePath);
    }

    /**
     * Runs on the shared executor, so a conversion queued after stopAsync starts only after
     * stopping has finished.
     */
    public void convertPcmToMp3Async(final ResultListener callback) {
        executor.execute(() -> convertPcmToMp3(callback));
    }

    /**
     * Close errors are ignored because on the success path the streams were already closed above.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * pcmOutput is set to null only after a successful close, so a failed close leaves the stream
     * in place for a later retry. Once it is null, RecordSink stops writing audio to the file.
     */
    public void closePcmOutput() {
        if (pcmOutput == null) {
            return;
        }
        try {
            pcmOutput.close();
            pcmOutput = null;
            AiLogger.logDebug("RTASRModelImplIf", "closePcmOutputStream");
        } catch (IOException e) {
            AiLogger.logDebug("RTASRModelImplIf", "closePcmOutputStream error " + e.getMessage());
        }
    }

    /**
     * Adds the real time since the previous tick, so a late tick still counts the whole gap.
     * Example: ticks at 1000 ms and 2300 ms add 1300 ms. The paused flag is not checked here.
     */
    public void updateElapsed() {
        long current = System.currentTimeMillis();
        elapsedMillis += (current - lastTickMillis);
        lastTickMillis = current;
        if (elapsedListener != null)
            elapsedListener.onResult(elapsedMillis);
    }

}
