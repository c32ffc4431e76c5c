/*
 * Keeps a PanelThreeTextBinding and gives its root to RecyclerView as the row, so binds reach its
 * children.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.PanelThreeTextBinding;

public final class PanelThreeViewHolder extends RecyclerView.ViewHolder {
    public final PanelThreeTextBinding binding;

    public PanelThreeViewHolder(PanelThreeTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
