package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.PanelTwoTextBinding;

/**
 * The class holds views of an item layout.
 */
public final class RecordPartViewHolder extends RecyclerView.ViewHolder {
    public final PanelTwoTextBinding binding;

    /**
     * The binding's root becomes the holder's item view for RecyclerView to recycle.
     */
    public RecordPartViewHolder(PanelTwoTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
