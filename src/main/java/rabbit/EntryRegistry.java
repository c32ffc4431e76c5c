package rabbit;

import java.util.concurrent.ConcurrentHashMap;

public final class EntryRegistry {
    /**
     * Single shared EntryRegistry, created once when this class loads.
     */
    public static final EntryRegistry instance = new EntryRegistry();

    /**
     * Concurrent map of listeners by tag; null keys and values are rejected with NullPointerException.
     */
    public final ConcurrentHashMap<String, ItemEventListener> listeners = new ConcurrentHashMap<>();
}
