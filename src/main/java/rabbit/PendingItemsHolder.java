/*
 * Holds the single shared PendingItemList, created when this class loads.
 */
package rabbit;

public abstract class PendingItemsHolder {
    public static final PendingItemList instance = new PendingItemList();
}
