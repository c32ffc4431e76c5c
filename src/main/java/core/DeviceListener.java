package core;

/**
 * Told about the headset the module is paired with.
 */
public interface DeviceListener {
}
