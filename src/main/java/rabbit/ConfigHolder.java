/*
 * Holds the single TtsSettings object shared across the app, created when this class loads.
 */
package rabbit;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ConfigHolder {
    public static final TtsSettings instance = new TtsSettings();
}
