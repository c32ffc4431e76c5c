/*
 * Stores an AiChatItemBinding and uses its root as the row view, the same shape as
 * AiChatItemViewHolder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.AiChatItemBinding;

public final class AiChatSimpleViewHolder extends RecyclerView.ViewHolder {
    public final AiChatItemBinding binding;

    public AiChatSimpleViewHolder(AiChatItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
