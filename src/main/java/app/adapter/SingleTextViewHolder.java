package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.TextItemBinding;

/**
 * Wraps a TextItemBinding; the item view is the binding's root.
 */
public final class SingleTextViewHolder extends RecyclerView.ViewHolder {
    public final TextItemBinding binding;

    public SingleTextViewHolder(TextItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
