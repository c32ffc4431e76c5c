package rabbit;

/**
 * Process-wide DeviceManager, created at class load and shared.
 */
public abstract class DeviceManagerHolder {
    public static final DeviceManager instance = new DeviceManager();
}
