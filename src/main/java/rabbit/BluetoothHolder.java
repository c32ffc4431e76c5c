/*
 * Process-wide BluetoothConnectionManager, created when the class loads and then shared.
 */
package rabbit;

public abstract class BluetoothHolder {
    public static final BluetoothConnectionManager instance = new BluetoothConnectionManager();
}
