// Stand-in for the iFlytek SparkChain SDK (not served): real-time recognition with translation.
// start refuses (18001) before SparkChain init and (18302) without a key or while running. Each
// utterance heard (see SpeechStandIn) is reported on the engine's thread as a result with status 2
// carrying the text, then, when a target language is set, a result with status 0 whose translation
// has status 2; onBeginOfSpeech/onEndOfSpeech bracket it.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SpeechStandIn;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RTASR {

    private final String key;
    private RTASRCallbacks callbacks;
    private String lang = "cn";
    private String targetLang;
    private final SpeechStandIn.Segmenter segmenter = new SpeechStandIn.Segmenter();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile boolean running;
    private Object tag;

    public RTASR(String key) {
        this.key = key;
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void lang(String lang) {
        this.lang = lang;
    }

    public void targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    /**
     * Empty in this stub, so the value has no effect; the SDK passes it on as a request parameter.
     */
    public void transType(String transType) {
    }

    public void transStrategy(int strategy) {
    }

    public void vadMdn(int mdn) {
    }

    public void OstDwa(String dwa) {
    }

    public void OstAccent(String accent) {
    }

    public void OstDomain(String domain) {
    }

    public int start(Object usrTag) {
        if (!SparkChain.getInst().isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (key == null || key.isEmpty() || running) {
            return 18302;
        }
        tag = usrTag;
        running = true;
        return 0;
    }

    public int write(byte[] data) {
        if (!running) {
            return 18303;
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
        if (!running) {
            return 0;
        }
        if (segmenter.flush()) {
            utterance();
        }
        running = false;
        return 0;
    }

    private void utterance() {
        final String text = SpeechStandIn.nextPhrase(lang);
        final String sid = SpeechStandIn.newSid("rta");
        final Object t = tag;
        post(() -> {
            callbacks.onEndOfSpeech();
            callbacks.onResult(new RtAsrResult(sid, 2, text, new TransResult(text, null, 0)), t);
            if (targetLang != null) {
                String dst = SpeechStandIn.translate(text, lang, targetLang);
                callbacks.onResult(new RtAsrResult(sid, 0, "", new TransResult(text, dst, 2)), t);
            }
        });
    }

    private void post(Runnable r) {
        if (callbacks != null) {
            worker.execute(r);
        }
    }

    public static class TransResult {
        private final String src;
        private final String dst;
        private final int status;

        TransResult(String src, String dst, int status) {
            this.src = src;
            this.dst = dst;
            this.status = status;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class RtAsrResult {
        private final String sid;
        private final int status;
        private final String data;
        private final TransResult transResult;

        RtAsrResult(String sid, int status, String data, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.data = data;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }

        public String getRawResult() {
            return "{\"sid\":\"" + sid + "\",\"status\":" + status + ",\"data\":\"" + data + "\"}";
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class RtAsrError {
        private final int code;
        private final String errMsg;

        RtAsrError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
