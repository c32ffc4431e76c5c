/*
 * Feeds audio chunks to the VoiceAssistantDialog's rtasr recognizer. A chunk is passed on only
 * while recognition is running, no chat is active and text-to-speech is not playing. Audio
 * captured while a reply is pending or being spoken is dropped.
 */
package sheep;

import java.util.Arrays;

import rabbit.TtsManagerHolder;

public final class VoiceAssistantAudioListener implements pig.AudioStreamListener {
    public final VoiceAssistantDialog owner;

    public VoiceAssistantAudioListener(VoiceAssistantDialog voiceAssistantDialog) {
        this.owner = voiceAssistantDialog;
    }

    @Override
    public final void onData(byte[] data, int i) {
        if (data.length == 0) {
            return;
        }
        boolean chatActive = this.owner.chatActive;
        boolean speaking = TtsManagerHolder.instance.playing;
        VoiceAssistantDialog voiceAssistantDialog = this.owner;
        if (voiceAssistantDialog.rtasr == null || !voiceAssistantDialog.asrRunning || chatActive || speaking) {
            return;
        }
        // Only the first i bytes are valid; Arrays.copyOf trims the buffer to that length into a
        // new array.
        this.owner.rtasr.write(Arrays.copyOf(data, i));
    }

    @Override
    public final void onProgress(double d) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
