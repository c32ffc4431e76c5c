package deer;


import java.util.Arrays;

import pig.AudioStreamListener;


/**
 * Sends non-empty audio buffers to the ASR. Only the first len bytes are written.
 */
public final class PcmStreamSink implements AudioStreamListener {

    public final Recognizer recorder;

    public PcmStreamSink(Recognizer recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onStart() {
        // 空实现
    }

    @Override
    public void onStop() {
        // 空实现
    }

    @Override
    public void onProgress(double vol) {
        // 空实现
    }

    @Override
    public void onData(byte[] data, int len) {
        if (data.length != 0) {
            recorder.asr.write(Arrays.copyOf(data, len));
        }
    }
}
