/*
 * Shared TtsManager; onAudioFocusChange stops this instance when focus is lost.
 */
package rabbit;

public abstract class TtsManagerHolder {
    public static final TtsManager instance = new TtsManager();
}
