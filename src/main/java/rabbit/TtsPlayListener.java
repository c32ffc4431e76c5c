/*
 * Receives TTS playback start and end, keyed by the request tag.
 */
package rabbit;

public interface TtsPlayListener {

    void onPlayStart(String tag);

    void onPlayEnd(String tag);
}
