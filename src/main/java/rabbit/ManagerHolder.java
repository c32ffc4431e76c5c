package rabbit;

@SuppressWarnings("unused")
public abstract class ManagerHolder {
    /**
     * Single shared IFlytekSdkManager, created when this holder class is first loaded.
     */
    public static final IFlytekSdkManager instance = new IFlytekSdkManager();
}
