// Stand-in for the iFlytek SparkChain SDK (not served): offline transcription of an audio file.
// uploadAsync refuses (18001) before SparkChain init and (18302) without a key or when the file
// can't be read; otherwise it reads the file (16 kHz 16-bit mono PCM, a WAV header skipped), splits
// it into utterances as the live engines do (see SpeechStandIn), keeps the transcript under a new
// order id and reports status 0 (uploaded; every result estimates the task at TASK_ESTIMATE_MS, the
// time a client waits before asking for the result). getResultOnceAsync answers status 4
// with the order's result JSON ("lattice" of "json_1best" sentences with bg/ed in ms and the words),
// or an error (failType 11) for an unknown order. Callbacks run on the engine's thread.
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SpeechStandIn;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RAASR {

    public static final int TASK_ESTIMATE_MS = 1000;

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();

    private final String key;
    private RAASRCallbacks callbacks;
    private String language = "cn";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public RAASR(String key) {
        this.key = key;
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void language(String language) {
        this.language = language;
    }

    /**
     * Empty in this stub, so results carry no speaker roles, unlike the SDK, where this sets
     * speaker separation.
     */
    public void roleType(int roleType) {
    }

    public int uploadAsync(String filePath, String fileName, Object usrTag) {
        if (!SparkChain.getInst().isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        byte[] audio;
        try {
            audio = read(filePath);
        } catch (IOException e) {
            return 18302;
        }
        if (key == null || key.isEmpty()) {
            return 18302;
        }
        // The transcript is made here, before upload returns, so a later getResultOnceAsync always
        // finds the order finished, whereas the service works on an order after upload and may not
        // be done when asked.
        Order order = transcribe(audio);
        String orderId = SpeechStandIn.newSid("raasr");
        ORDERS.put(orderId, order);
        post(() -> callbacks.onResult(new RaAsrResult(0, 0, orderId, order.durationMs, null), usrTag));
        return 0;
    }

    public int getResultOnceAsync(String orderId, Object usrTag) {
        Order order = orderId == null ? null : ORDERS.get(orderId);
        if (order == null) {
            post(() -> callbacks.onError(new RaAsrError(18304, orderId, 11), usrTag));
            return 0;
        }
        post(() -> callbacks.onResult(new RaAsrResult(4, 0, orderId, order.durationMs, order.json), usrTag));
        return 0;
    }

    private Order transcribe(byte[] audio) {
        int start = audio.length > 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F' ? 44 : 0;
        int chunk = 3200;
        SpeechStandIn.Segmenter segmenter = new SpeechStandIn.Segmenter();
        JSONArray lattice = new JSONArray();
        long begin = 0;
        for (int off = start; off < audio.length; off += chunk) {
            int len = Math.min(chunk, audio.length - off);
            byte[] piece = new byte[len];
            System.arraycopy(audio, off, piece, 0, len);
            long at = (off - start) / 32L;
            int edge = segmenter.feed(piece, len);
            if (edge == 1) {
                begin = at;
            } else if (edge == 2) {
                lattice.put(sentence(begin, at));
            }
        }
        long duration = (audio.length - start) / 32L;
        if (segmenter.flush()) {
            lattice.put(sentence(begin, duration));
        }
        Order order = new Order();
        order.durationMs = duration;
        try {
            order.json = new JSONObject().put("lattice", lattice).toString();
        } catch (Exception e) {
            order.json = "{\"lattice\":[]}";
        }
        return order;
    }

    private JSONObject sentence(long bg, long ed) {
        try {
            JSONObject word = new JSONObject().put("w", SpeechStandIn.nextPhrase(language));
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject rt = new JSONObject().put("ws", new JSONArray().put(ws));
            JSONObject st = new JSONObject().put("bg", bg).put("ed", ed).put("rt", new JSONArray().put(rt));
            return new JSONObject().put("json_1best", new JSONObject().put("st", st).toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(String path) throws IOException {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return data;
        }
    }

    private void post(Runnable r) {
        if (callbacks != null) {
            worker.execute(r);
        }
    }

    private static final class Order {
        long durationMs;
        String json;
    }

    public static class RaAsrResult {
        private final int status;
        private final int code;
        private final String orderId;
        private final long duration;
        private final String orderResult;

        RaAsrResult(int status, int code, String orderId, long duration, String orderResult) {
            this.status = status;
            this.code = code;
            this.orderId = orderId;
            this.duration = duration;
            this.orderResult = orderResult;
        }

        public int getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getOrderId() {
            return orderId;
        }

        public long getOriginalDuration() {
            return duration;
        }

        public long getRealDuration() {
            return duration;
        }

        public int getTaskEstimateTime() {
            return TASK_ESTIMATE_MS;
        }

        public String getOrderResult() {
            return orderResult;
        }
    }

    public static class RaAsrError {
        private final int code;
        private final String orderId;
        private final int failType;

        RaAsrError(int code, String orderId, int failType) {
            this.code = code;
            this.orderId = orderId;
            this.failType = failType;
        }

        public int getCode() {
            return code;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getFailType() {
            return failType;
        }
    }
}
