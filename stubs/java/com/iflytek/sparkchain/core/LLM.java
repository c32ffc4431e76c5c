// Stand-in for the iFlytek SparkChain SDK (not served): a large model. arun refuses (18001) before
// SparkChain init, (18501) for an empty question and (18502) while an answer is running. Answers
// come LATENCY_MS after the request, as from the remote model. A chat model answers on its thread
// with two pieces (status 0 then 2) that together read "Answer <n>: <question>", n counting the
// questions it remembers (its window memory, cleared by clearHistory). An image model answers once
// (status 2) with a PNG of the asked size in one colour taken from the question's hash. stop drops
// the answer still running.
package com.iflytek.sparkchain.core;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class LLM {

    public static final int LATENCY_MS = 100;

    /**
     * Kept but never read, so every chat answers the same way whatever its domain or url, whereas
     * the SDK uses them to choose the model it asks.
     */
    private final LLMConfig config;
    private final Memory memory;
    private final int width;
    private final int height;
    private final ArrayDeque<String> history = new ArrayDeque<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private LLMCallbacks callbacks;
    private volatile int generation;
    private volatile boolean running;

    LLM(LLMConfig config, Memory memory, int width, int height) {
        this.config = config;
        this.memory = memory;
        this.width = width;
        this.height = height;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String question, Object usrContext) {
        if (!SparkChain.getInst().isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (question == null || question.trim().isEmpty()) {
            return 18501;
        }
        if (running) {
            return 18502;
        }
        running = true;
        final int gen = generation;
        final LLMCallbacks cb = callbacks;
        final String sid = SpeechStandIn.newSid("llm");
        worker.execute(() -> {
            try {
                try {
                    Thread.sleep(LATENCY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (cb == null || gen != generation) {
                    return;
                }
                if (width > 0) {
                    cb.onLLMResult(new LLMResult(sid, 2, "", png(question), question.length(), 1), usrContext);
                    return;
                }
                int n;
                synchronized (history) {
                    history.addLast(question);
                    int max = memory == null ? 1 : Math.max(1, memory.window);
                    while (history.size() > max) {
                        history.removeFirst();
                    }
                    n = history.size();
                }
                String answer = "Answer " + n + ": " + question.trim();
                int half = answer.length() / 2;
                // Token counts in these results are character counts of the question and answer,
                // not the counts the service takes from its tokenizer.
                cb.onLLMResult(new LLMResult(sid, 0, answer.substring(0, half), null, question.length(), 0), usrContext);
                if (gen != generation) {
                    return;
                }
                cb.onLLMResult(new LLMResult(sid, 2, answer.substring(half), null, question.length(), answer.length()), usrContext);
            } finally {
                running = false;
            }
        });
        return 0;
    }

    public int stop() {
        generation++;
        running = false;
        return 0;
    }

    public void clearHistory() {
        synchronized (history) {
            history.clear();
        }
    }

    private byte[] png(String question) {
        int rgb = question.hashCode() & 0xFFFFFF;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
