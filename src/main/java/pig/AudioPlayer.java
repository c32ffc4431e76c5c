package pig;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the TTS audio (16 kHz, 16-bit mono PCM) as it streams in. start opens a stream track,
 * write feeds it and stop releases it.
 */
public final class AudioPlayer {

    public final int minBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    public AudioTrack audioTrack;
    public boolean speakerMode;

    public synchronized void start() {
        stop();
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, 3200), AudioTrack.MODE_STREAM);
        audioTrack.play();
    }

    public synchronized void write(byte[] data, int offset, int length) {
        if (audioTrack != null) {
            audioTrack.write(data, offset, length);
        }
    }

    public synchronized void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
