package deer;


import java.util.Arrays;

import pig.AudioStreamListener;


// Recorder listener for the free talk model
public final class RecorderListener implements AudioStreamListener {
    public final RecognitionSession owner;

    public RecorderListener(RecognitionSession owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        ResultReceiver callback = owner.statusListener;
        if (callback != null) {
            // The talking state: TRUE while the microphone records, FALSE once it stops.
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    public void onData(byte[] data, int seq) {
        // Audio data processing
        if (data.length != 0) {
            owner.asr.write(Arrays.copyOf(data, seq));
        }
    }

    @Override
    public void onStop() {
        ResultReceiver callback = owner.statusListener;
        if (callback != null) {
            callback.onResult(Boolean.FALSE);
        }
    }

    @Override
    public void onProgress(double totalProgress) {
        ResultReceiver callback = owner.listener;
        if (callback != null) {
            callback.onResult(totalProgress);
        }
    }
}
