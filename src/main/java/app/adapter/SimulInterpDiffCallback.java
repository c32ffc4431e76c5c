/*
 * Matches simultaneous interpretation items by id but always reports their contents as changed. As
 * a result, every item kept across a list update is rebound rather than skipped.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.SimulInterpInfoListItem;

public final class SimulInterpDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        SimulInterpInfoListItem oldItem = (SimulInterpInfoListItem) oldObject;
        SimulInterpInfoListItem newItem = (SimulInterpInfoListItem) newObject;
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        return false;
    }
}
