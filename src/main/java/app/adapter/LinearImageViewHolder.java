package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.LinearImageItemBinding;

/**
 * Wraps a LinearImageItemBinding; the item view is the binding's root.
 */
public final class LinearImageViewHolder extends RecyclerView.ViewHolder {
    public final LinearImageItemBinding binding;

    public LinearImageViewHolder(LinearImageItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
