/*
 * Row holder that keeps a LottieItemBinding and uses its root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.LottieItemBinding;

public final class LottieItemViewHolder extends RecyclerView.ViewHolder {
    public final LottieItemBinding binding;

    public LottieItemViewHolder(LottieItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
