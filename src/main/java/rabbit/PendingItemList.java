package rabbit;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public final class PendingItemList {
    /**
     * Plain ArrayList with no locking, so callers must synchronize access across threads.
     */
    public final ArrayList<Object> items = new ArrayList<>();
}
