package deer;


import pig.AudioStreamListener;


// Recorder listener for the free talk model
public final class RecorderListener implements AudioStreamListener {
    public final RecognitionSession owner;

    public RecorderListener(RecognitionSession owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        ResultCallback2 callback = owner.recordingCallback;
        if (callback != null) {
            // The recording callback receives FALSE on start and TRUE on stop.
            callback.onResult(Boolean.FALSE);
        }
    }

    @Override
    public void onData(byte[] data, int seq) {
        // Audio data processing
        if (data.length != 0) {
            owner.asr.write(data);
        }
    }

    @Override
    public void onStop() {
        ResultCallback2 callback = owner.recordingCallback;
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    public void onProgress(double totalProgress) {
        ResultCallback2 callback = owner.progressCallback;
        if (callback != null) {
            callback.onResult(totalProgress);
        }
    }
}
