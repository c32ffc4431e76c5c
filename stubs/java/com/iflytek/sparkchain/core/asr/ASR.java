// Stand-in for the iFlytek SparkChain SDK (not served): dictation. start refuses (18001) before
// SparkChain init and (18402) while running. Each utterance heard (see SpeechStandIn; "mul_cn"
// hears Chinese) is reported on the engine's thread as a result with status 1 whose best text is the
// whole dictation so far and whose transcriptions list every sentence so far (one segment a word:
// a Chinese character or an English word with its space; language "cn" or "en"); stop reports a last result with status 2, stop(true) ends without it.
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SpeechStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ASR {

    private final String language;
    private final String domain;
    private final String accent;
    private AsrCallbacks callbacks;
    private final SpeechStandIn.Segmenter segmenter = new SpeechStandIn.Segmenter();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<Transcription> transcriptions = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private volatile boolean running;
    private Object tag;
    private long startMs;
    private int vadEos;
    private int vgap;

    public ASR(String language, String domain, String accent) {
        this.language = language;
        this.domain = domain;
        this.accent = accent;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void vadEos(int ms) {
        this.vadEos = ms;
    }

    public void vgap(int ms) {
        this.vgap = ms;
    }

    public int start(AudioAttributes attributes, Object usrTag) {
        return start(usrTag);
    }

    public int start(Object usrTag) {
        if (!SparkChain.getInst().isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (running) {
            return 18402;
        }
        synchronized (this) {
            transcriptions.clear();
            text.setLength(0);
        }
        tag = usrTag;
        startMs = System.currentTimeMillis();
        running = true;
        return 0;
    }

    public int write(byte[] data) {
        if (!running) {
            return 18403;
        }
        int edge = segmenter.feed(data, data.length);
        if (edge == 1) {
            post(() -> callbacks.onBeginOfSpeech());
        } else if (edge == 2) {
            utterance();
        }
        return 0;
    }

    public int stop() {
        return stop(false);
    }

    public int stop(boolean immediate) {
        if (!running) {
            return 0;
        }
        running = false;
        if (immediate) {
            segmenter.flush();
            return 0;
        }
        if (segmenter.flush()) {
            utterance();
        }
        final Object t = tag;
        final ASRResult last = result(2);
        post(() -> callbacks.onResult(last, t));
        return 0;
    }

    private void utterance() {
        String phrase = SpeechStandIn.nextPhrase(language);
        String lg = phrase.chars().anyMatch(c -> c > 0x2E80) ? "cn" : "en";
        final ASRResult r;
        synchronized (this) {
            List<Segment> words = new ArrayList<>();
            for (String word : phrase.split(lg.equals("en") ? "(?<= )" : "")) {
                words.add(new Segment(word, lg));
            }
            transcriptions.add(new Transcription(words));
            text.append(phrase);
            r = result(1);
        }
        final Object t = tag;
        post(() -> {
            callbacks.onEndOfSpeech();
            callbacks.onResult(r, t);
        });
    }

    private synchronized ASRResult result(int status) {
        return new ASRResult(SpeechStandIn.newSid("asr"), status, text.toString(), 0,
                System.currentTimeMillis() - startMs, new ArrayList<>(transcriptions));
    }

    private void post(Runnable r) {
        if (callbacks != null) {
            worker.execute(r);
        }
    }

    public static class ASRResult {
        private final String sid;
        private final int status;
        private final String bestMatchText;
        private final long begin;
        private final long end;
        private final List<Transcription> transcriptions;

        ASRResult(String sid, int status, String bestMatchText, long begin, long end, List<Transcription> transcriptions) {
            this.sid = sid;
            this.status = status;
            this.bestMatchText = bestMatchText;
            this.begin = begin;
            this.end = end;
            this.transcriptions = transcriptions;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }

        public List<Transcription> getTranscriptions() {
            return transcriptions;
        }
    }

    public static class ASRError {
        private final String sid;
        private final int code;
        private final String errMsg;

        ASRError(String sid, int code, String errMsg) {
            this.sid = sid;
            this.code = code;
            this.errMsg = errMsg;
        }

        public String getSid() {
            return sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
