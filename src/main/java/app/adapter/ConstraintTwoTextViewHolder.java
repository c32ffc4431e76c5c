package app.adapter;


import fox.ConstraintTwoTextBinding;
import androidx.recyclerview.widget.RecyclerView;



/**
 * Wraps a ConstraintTwoTextBinding; the item view is the binding's root.
 */
public final class ConstraintTwoTextViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintTwoTextBinding binding;

    public ConstraintTwoTextViewHolder(ConstraintTwoTextBinding b) {
        super(b.root);
        this.binding = b;
    }
}
