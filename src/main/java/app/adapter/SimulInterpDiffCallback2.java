/*
 * Matches SimulInterpListItem rows across list updates by their numeric id.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.SimulInterpListItem;

public final class SimulInterpDiffCallback2 extends DiffUtil.ItemCallback<SimulInterpListItem> {

    @Override
    public boolean areItemsTheSame(@NonNull SimulInterpListItem oldItem, @NonNull SimulInterpListItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull SimulInterpListItem oldItem, @NonNull SimulInterpListItem newItem) {
        // Always false, so every matched row is rebound on each submitted list.
        return false;
    }
}
