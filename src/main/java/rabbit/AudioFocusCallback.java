package rabbit;

/**
 * Belongs to the audio route manager that creates it.
 */
public final class AudioFocusCallback {

    public final AudioSourceManager manager;

    public AudioFocusCallback(AudioSourceManager manager) {
        this.manager = manager;
    }
}
