/*
 * Immutable queued TTS request; playNext passes language to playTts, where it is used to look up
 * the spokesman.
 */
package rabbit;

public final class TtsRequest {
    public final int speed;
    public final String tag;
    public final String text;
    public final String language;

    public TtsRequest(int speed, String tag, String text, String language) {
        this.tag = tag;
        this.text = text;
        this.language = language;
        this.speed = speed;
    }
}
