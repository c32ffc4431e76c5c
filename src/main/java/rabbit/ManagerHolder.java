package rabbit;

@SuppressWarnings("unused")
public abstract class ManagerHolder {
    /**
     * Single shared CoreManager, created when this holder class is first loaded.
     */
    public static final CoreManager instance = new CoreManager();
}
