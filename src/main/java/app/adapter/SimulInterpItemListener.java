package app.adapter;

import com.selviro.ai.data.SimulInterpInfoListItem;

/**
 * Receive event from list item.
 */
public interface SimulInterpItemListener {
    /**
     * Called when an item is clicked.
     *
     * @param item the data item
     */
    void onItemClick(SimulInterpInfoListItem item);
}
