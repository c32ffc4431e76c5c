package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.SingleTextItemBinding;

/**
 * Wraps a SingleTextItemBinding; the item view is the binding's root.
 */
public final class SingleTextViewHolder extends RecyclerView.ViewHolder {
    public final SingleTextItemBinding binding;

    public SingleTextViewHolder(SingleTextItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
