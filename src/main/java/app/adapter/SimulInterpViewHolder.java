package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.PanelThreeTextLinearBinding;

/**
 * Wraps a PanelThreeTextLinearBinding; the item view is the binding's root.
 */
public final class SimulInterpViewHolder extends RecyclerView.ViewHolder {
    public final PanelThreeTextLinearBinding binding;

    public SimulInterpViewHolder(PanelThreeTextLinearBinding b) {
        super(b.root);
        this.binding = b;
    }
}
