// Stand-in for the iFlytek SparkChain SDK (not served): online speech synthesis. aRun refuses
// (18001) before SparkChain init succeeded and (10160) for an empty text; otherwise it synthesizes
// on a worker thread 16 kHz 16-bit mono PCM, CHAR_MS milliseconds of a tone a character (its pitch
// set by the speed, an audible placeholder for speech), delivered in 3200-byte chunks (status 1)
// and a last chunk with status 2. stop ends delivery; no callback follows a stop.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChain;

public class OnlineTTS {

    public static final int CHAR_MS = 80;
    private static final int RATE = 16000;
    private static final int CHUNK = 3200;

    private final String vcn;
    private TTSCallbacks callbacks;
    private String auf;
    private String aue;
    private int pitch = 50;
    private int speed = 50;
    private int bgs;
    private volatile Thread worker;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void auf(String auf) {
        this.auf = auf;
    }

    public void aue(String aue) {
        this.aue = aue;
    }

    public void pitch(int pitch) {
        this.pitch = pitch;
    }

    public void speed(int speed) {
        this.speed = speed;
    }

    public void bgs(int bgs) {
        this.bgs = bgs;
    }

    public int aRun(String text, Object usrContext) {
        if (!SparkChain.getInst().isReady()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (text == null || text.trim().isEmpty()) {
            return 10160;
        }
        final TTSCallbacks cb = callbacks;
        Thread t = new Thread(() -> {
            byte[] pcm = synthesize(text);
            for (int off = 0; off < pcm.length; off += CHUNK) {
                if (worker != Thread.currentThread()) {
                    return;
                }
                int len = Math.min(CHUNK, pcm.length - off);
                byte[] part = new byte[len];
                System.arraycopy(pcm, off, part, 0, len);
                if (cb != null) {
                    cb.onResult(new TTS.TTSResult(part, off + len >= pcm.length ? 2 : 1, String.valueOf(off + len)), usrContext);
                }
            }
        }, "OnlineTTS-" + vcn);
        worker = t;
        t.start();
        return 0;
    }

    public int stop() {
        worker = null;
        return 0;
    }

    private byte[] synthesize(String text) {
        int samples = RATE * CHAR_MS / 1000 * text.trim().length();
        byte[] out = new byte[samples * 2];
        double freq = 200 + speed * 4;
        for (int i = 0; i < samples; i++) {
            short v = (short) (Math.sin(2 * Math.PI * freq * i / RATE) * 3000);
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        return out;
    }
}
