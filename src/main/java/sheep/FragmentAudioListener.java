/*
 * Feeds audio chunks to the fragment's rtasr recognizer. A chunk is passed on only while
 * recognition is running, no chat has been requested (chatRequested) and text-to-speech is not
 * playing. Audio captured during a pending chat or during playback is dropped.
 */
package sheep;

import java.util.Arrays;

import rabbit.TtsManagerHolder;

public final class FragmentAudioListener implements pig.AudioStreamListener {
    public final VoiceAssistantFragment fragment;

    public FragmentAudioListener(VoiceAssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(byte[] data, int i) {
        if (data.length == 0) {
            return;
        }
        boolean chatPending = this.fragment.chatRequested;
        boolean speaking = TtsManagerHolder.instance.playing;
        VoiceAssistantFragment fragment = this.fragment;
        if (fragment.rtasr == null || !fragment.asrRunning || chatPending || speaking) {
            return;
        }
        // Only the first i bytes are valid. Arrays.copyOf trims the buffer to that length, so a
        // 1280-byte buffer with i = 640 sends a new 640-byte array.
        this.fragment.rtasr.write(Arrays.copyOf(data, i));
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
