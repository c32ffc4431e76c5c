package rabbit;

import java.util.concurrent.ConcurrentHashMap;

public final class EntryRegistry {
    /**
     * Concurrent string map; null keys and values are rejected with NullPointerException.
     */
    public final ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<>();
}
