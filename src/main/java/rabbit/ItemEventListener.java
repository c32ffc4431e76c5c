/*
 * Callback that receives an ItemEvent; it extends java.util.EventListener as a tag.
 */
package rabbit;

import java.util.EventListener;

public interface ItemEventListener extends EventListener {
    public void onItemEvent(ItemEvent event);
}
