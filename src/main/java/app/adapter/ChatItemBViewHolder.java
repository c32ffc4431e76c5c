package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.ChatItemBBinding;

/**
 * The class holds views of an item layout.
 */
public final class ChatItemBViewHolder extends RecyclerView.ViewHolder {
    public final ChatItemBBinding binding;

    /**
     * The binding's root becomes the item view that RecyclerView recycles.
     */
    public ChatItemBViewHolder(ChatItemBBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
