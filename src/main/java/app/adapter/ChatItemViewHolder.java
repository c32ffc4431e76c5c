package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.ChatItemBinding;

/**
 * The class holds views of an item layout.
 */
public final class ChatItemViewHolder extends RecyclerView.ViewHolder {
    public final ChatItemBinding binding;

    /**
     * The binding's root is passed to the base holder as the item view RecyclerView recycles.
     */
    public ChatItemViewHolder(ChatItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
