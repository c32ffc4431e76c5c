package rabbit;

public abstract class EntryRegistry {
    /**
     * Single shared EntryList, created once when this class loads.
     */
    public static final EntryList instance = new EntryList();
}
