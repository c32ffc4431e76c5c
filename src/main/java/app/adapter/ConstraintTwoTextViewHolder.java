package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ConstraintTwoTextItemBinding;

/**
 * Wraps a ConstraintTwoTextItemBinding; the item view is the binding's root.
 */
public final class ConstraintTwoTextViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintTwoTextItemBinding binding;

    public ConstraintTwoTextViewHolder(ConstraintTwoTextItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
