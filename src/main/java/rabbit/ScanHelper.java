/*
 * Task tied to one DeviceScanner. Its execute only touches the shared ConfigHolder settings
 * instance and does nothing more.
 */
package rabbit;

public final class ScanHelper extends ExecutableTask {
    public final DeviceScanner helper;

    public ScanHelper(DeviceScanner helper) {
        this.helper = helper;
    }

    @Override
    public final void execute() {
        ConfigHolder.instance.getClass();
    }
}
