package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.SimulInterpItemBinding;

/**
 * Wraps a SimulInterpItemBinding; the item view is the binding's root.
 */
public final class SimulInterpViewHolder extends RecyclerView.ViewHolder {
    public final SimulInterpItemBinding binding;

    public SimulInterpViewHolder(SimulInterpItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
