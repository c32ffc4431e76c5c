/*
 * Keeps an AiChatItemBinding and passes its root to RecyclerView as the row view, so binds reach
 * child views directly.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.AiChatItemBinding;

public final class AiChatItemViewHolder extends RecyclerView.ViewHolder {
    public final AiChatItemBinding binding;

    public AiChatItemViewHolder(AiChatItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
