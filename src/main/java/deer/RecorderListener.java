package deer;

import util.RecorderCallback;

// Recorder listener for the free talk model
public final class RecorderListener implements RecorderCallback {
    public final FreeTalkModel owner;

    public RecorderListener(FreeTalkModel owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        FreeTalkCallback callback = owner.recordingCallback;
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
        FreeTalkCallback callback = owner.recordingCallback;
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    public void onProgress(double totalProgress) {
        FreeTalkCallback callback = owner.progressCallback;
        if (callback != null) {
            callback.onResult(totalProgress);
        }
    }
}
