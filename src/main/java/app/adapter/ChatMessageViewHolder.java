package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.TextItemBinding;

/**
 * The class holds views of an item layout.
 */
public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final TextItemBinding binding;

    /**
     * The binding's root is handed to the base holder as its item view.
     */
    public ChatMessageViewHolder(TextItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
