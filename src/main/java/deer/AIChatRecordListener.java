/*
 * Passes the audio recording service's events on to the chat model. Each state change reports to
 * the mute callback whether the microphone is live, a stop tears the session down, and microphone
 * buffers are forwarded to the recognizer. The listener reaches the model only through the service
 * connection's owner.
 */
package deer;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.RecordListener;

import elephant.RecordState;
import pig.AudioRecorder;
import pig.AiLogger;

public final class AIChatRecordListener implements RecordListener {
    public final AudioServiceConnection connection;

    public AIChatRecordListener(AudioServiceConnection connection) {
        this.connection = connection;
    }

    @Override public void onRecordingStateChanged(boolean recording, boolean paused) {

        AiLogger.logDebug("AIChatCallModelImpl", "onServiceStateChanged: isRecording=" + recording + ", isMuted=" + paused);

        // Notify the UI callback about the mute state
        ChatResultCallback muteCallback = connection.owner.muteCallback;
        if (muteCallback != null) {
            // The mute callback receives whether the microphone is live (not muted) on every state
            // change, including the final stop; the call screen reads it as "recording".
            muteCallback.onResult(!paused);
        }
        // If recording stopped, perform the stop-session logic
        if (!recording) {
            // Teardown order on stop: the UI gets STOPPED first, then the recognizer and LLM are
            // stopped and streaming is cleared. The recorder's flag is cleared if it is still set,
            // and sessionActive is cleared last.
            AIChatModel model = connection.owner;
            StateInfo stateInfo = new StateInfo(RecordState.STOPPED);
            ChatResultCallback stateCallback = model.stateCallback;
            if (stateCallback != null) {
                stateCallback.onResult(stateInfo);
            }
            AiLogger.logDebug("AIChatCallModelImpl", "stopAICall");
            RTASR rtasrClient = model.rtasrClient;
            if (rtasrClient != null) {
                rtasrClient.stop();
            }
            // With streaming cleared, onAudioData drops further buffers and startRecognition can
            // run again.
            model.streaming = false;
            LLM llm = model.llm;
            if (llm != null) {
                llm.stop();
            }
            if (model.audioBound) {
                AudioRecordService audioService = model.audioService;
                if (audioService != null) {
                    AudioRecorder recordState = audioService.recordState;
                    if (recordState != null && recordState.recording) {
                        // The recorder is stopped only by clearing its recording field directly;
                        // no method is called on it.
                        audioService.recordState.recording = false;
                    }
                }
            }
            model.sessionActive = false;
        }
    }

    // Audio data from the microphone
    @Override public void onAudioData(byte[] data) {
        // A buffer is written only while streaming is set and paused is clear; otherwise it is
        // dropped, not queued.
        if (connection.owner.streaming) {
            AIChatModel model = connection.owner;
            RTASR rtasrClient = model.rtasrClient;
            if (rtasrClient != null && !model.paused) {
                rtasrClient.write(data);
            }
        }
    }
}
