/*
 * Keeps a mutable list of Activity objects, shared through PendingItemsHolder.
 */
package rabbit;

import android.app.Activity;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public final class PendingItemList {
    public final ArrayList<Activity> items = new ArrayList<>();
}
