package rabbit;

/**
 * Process-wide AudioSourceManager, created at class load and shared.
 */
public abstract class AudioRouteHolder {

    public static final AudioSourceManager instance = new AudioSourceManager();

}
