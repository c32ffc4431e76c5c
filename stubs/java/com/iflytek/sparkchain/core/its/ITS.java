// Stand-in for the iFlytek SparkChain SDK (not served): text translation. arun refuses (18001)
// before SparkChain init; an empty text is answered on the engine's thread with onError code 10163;
// otherwise onResult (status 2) carries the translation from SpeechStandIn.translate.
package com.iflytek.sparkchain.core.its;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SpeechStandIn;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ITS {

    private final String from;
    private final String to;
    /**
     * The type is stored but never read, so both kinds translate alike, and
     * SpeechStandIn.translate ignores from; the SDK uses both to choose its service and source
     * language.
     */
    private final TransType type;
    private ITSCallbacks callbacks;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public ITS(String from, String to, TransType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String text, Object usrTag) {
        if (!SparkChain.getInst().isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        final ITSCallbacks cb = callbacks;
        final String sid = SpeechStandIn.newSid("its");
        worker.execute(() -> {
            if (cb == null) {
                return;
            }
            if (text == null || text.trim().isEmpty()) {
                cb.onError(new ITSError(sid, 10163, "empty text"), usrTag);
            } else {
                cb.onResult(new ITSResult(sid, 2, new TransResult(text, SpeechStandIn.translate(text, from, to))), usrTag);
            }
        });
        return 0;
    }

    public static class TransResult {
        private final String src;
        private final String dst;

        TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }

    public static class ITSResult {
        private final String sid;
        private final int status;
        private final TransResult transResult;

        ITSResult(String sid, int status, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class ITSError {
        private final String sid;
        private final int code;
        private final String errMsg;

        ITSError(String sid, int code, String errMsg) {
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
