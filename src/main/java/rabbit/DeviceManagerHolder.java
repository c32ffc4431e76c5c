package rabbit;

/**
 * Process-wide DeviceScanner, created at class load and shared.
 */
public abstract class DeviceManagerHolder {
    public static final DeviceScanner instance = new DeviceScanner();
}
