package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.LinearImageTextBinding;

/**
 * Wraps a LinearImageTextBinding; the item view is the binding's root.
 */
public final class LinearImageViewHolder extends RecyclerView.ViewHolder {
    public final LinearImageTextBinding binding;

    public LinearImageViewHolder(LinearImageTextBinding b) {
        super(b.root);
        this.binding = b;
    }
}
