/*
 * Receives online text-to-speech results and streams each result's audio bytes to the TtsManager's
 * player in chunks. When a result carries status 2, it schedules the end of playback one second
 * later. At that point the engine and player are stopped, audio focus is released and the next
 * item is started, but only if this handler's OnlineTTS is still the manager's current one. Errors
 * do the same cleanup at once.
 */
package rabbit;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;

import java.util.concurrent.TimeUnit;

@SuppressWarnings({"PublicField"})
public final class TtsResultHandler implements TTSCallbacks {
    public final TtsManager ttsManager;
    public final int chunkSize;
    public final OnlineTTS tts;
    public final String playId;

    public TtsResultHandler(TtsManager ttsManager, int chunkSize, OnlineTTS tts, String playId) {
        this.ttsManager = ttsManager;
        this.chunkSize = chunkSize;
        this.tts = tts;
        this.playId = playId;
    }

    @Override
    public void onResult(TTS.TTSResult result, Object usr) {
        // The user object is expected to be the play id as a String, and it is used when the end
        // is reported.
        String id = (String) usr;
        byte[] data = result.getData();
        int length = data.length;
        // Capping at the data length means data shorter than chunkSize goes out as one write. With
        // chunkSize 4096 and 1000 bytes, there is a single 1000-byte chunk.
        final int chunkSize1 = Math.min(chunkSize, length);
        // Feed the audio to the player in chunks of at most chunkSize bytes
        int chunkCount;
        if (chunkSize1 != 0) {
            // Ceiling division. With 10000 bytes and chunks of 4096, there are 3 chunks, and the
            // last one is 10000 - 4096*2 = 1808 bytes.
            chunkCount = (length % chunkSize1 == 0) ? (length / chunkSize1) : (length / chunkSize1 + 1);
        } else {
            // Empty data or a chunk size of 0 writes nothing, but a status-2 result still
            // schedules the end of playback.
            chunkCount = 0;
        }
        final int splitLength = chunkCount - 1;
        int lastSegmentSize = length - chunkSize1 * splitLength;
        for (int i = 0; i < chunkCount; i++) {
            if (i != splitLength) {
                ttsManager.player.write(data, i * chunkSize1, chunkSize1);
            } else {
                ttsManager.player.write(data, i * chunkSize1, lastSegmentSize);
            }
        }

        // Final result: finish playback after a short delay, unless a newer request has taken
        // the player by then
        if (result.getStatus() == 2) {
            ttsManager.executor.schedule(() -> {
                // A newer request replaces onlineTts, so this stale check stops an old handler
                // from stopping the new playback.
                if (ttsManager.onlineTts != tts) return;
                tts.stop();
                ttsManager.notifyPlayEnd(id);
                pig.AiLogger.logDebug("TTSManager", "TTS end normal");
                ttsManager.player.stop();
                ttsManager.abandonAudioFocus();
                ttsManager.playing = false;
                ttsManager.playNext();
            }, 1L, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onError(TTS.TTSError error, Object usr) {
        // Unlike onResult, this reports the end with the playId given at construction, not with
        // the user object.
        tts.stop();
        ttsManager.notifyPlayEnd(playId);
        pig.AiLogger.logDebug("TTSManager", "TTS.TTSError error " + error.getCode());
        ttsManager.player.stop();
        ttsManager.abandonAudioFocus();
        ttsManager.playing = false;
        ttsManager.playNext();
    }
}
