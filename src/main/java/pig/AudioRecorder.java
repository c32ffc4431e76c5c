package pig;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM on its own thread and hands every chunk to the
 * listener: onStart, then onData and onProgress (the chunk's level, 0 to 100) each readInterval
 * ms while recording is true, then onStop. Clearing recording ends it; busy stays true until the
 * thread has released the microphone.
 */
public final class AudioRecorder {

    public static final int SAMPLE_RATE = 16000;

    public AudioStreamListener listener;
    public volatile boolean recording;
    public volatile boolean busy;
    public int bitDepth = 16;
    public int readInterval = 40;

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        // A second start while the thread is still running is ignored, because busy is cleared
        // only at the end of that thread's finally block.
        if (busy) {
            return;
        }
        busy = true;
        recording = true;
        new Thread(() -> {
            // Bytes per read: 16000 samples/s × 2 bytes × 40 ms / 1000 = 1280. readInterval is
            // read when the thread starts, so a change only applies to the next recording.
            int chunk = SAMPLE_RATE * 2 * readInterval / 1000;
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = null;
            try {
                // The buffer holds at least two chunks (2560 bytes at the default interval), or
                // the platform minimum if that is larger.
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, chunk * 2));
                record.startRecording();
                // listener is read again before each callback, so it can be swapped or cleared
                // while recording runs.
                AudioStreamListener l = listener;
                if (l != null) {
                    l.onStart();
                }
                byte[] buffer = new byte[chunk];
                while (recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    // A zero or negative result from read is skipped, and the loop reads again for
                    // as long as recording stays true.
                    if (n <= 0) {
                        continue;
                    }
                    l = listener;
                    if (l != null) {
                        // buffer is reused by the next read, so a listener must copy any bytes it
                        // keeps after onData returns.
                        l.onData(buffer, n);
                        l.onProgress(level(buffer, n));
                    }
                }
            } catch (RuntimeException e) {
                AiLogger.logError("AudioRecorder", "record error " + e.getMessage());
            } finally {
                // This is cleared here as well, so a failure during setup or reading also leaves
                // recording false.
                recording = false;
                if (record != null) {
                    try {
                        record.stop();
                    } catch (IllegalStateException ignored) {
                        // never started
                    }
                    record.release();
                }
                AudioStreamListener l = listener;
                if (l != null) {
                    l.onStop();
                }
                // busy is cleared last, after the release and onStop, so a new start cannot open
                // the microphone before the old session has let it go.
                busy = false;
            }
        }, "AudioRecorder").start();
    }

    private static double level(byte[] pcm, int length) {
        long sum = 0;
        int n = length / 2;
        // Each pair of bytes is decoded as a little-endian signed 16-bit sample, and the
        // magnitudes are averaged and scaled to 0..100. Example: samples of ±16384 average 16384,
        // giving 50.0. A trailing odd byte is left out.
        for (int i = 0; i + 1 < length; i += 2) {
            sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        }
        return n == 0 ? 0 : Math.min(100.0, sum / (double) n * 100.0 / 32768.0);
    }
}
