package rabbit;

/**
 * Process-wide AudioRouteManager, created at class load and shared.
 */
public abstract class AudioRouteHolder {

    public static final AudioRouteManager instance = new AudioRouteManager();

}
