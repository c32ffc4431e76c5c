package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.ChatItemBinding;

/**
 * Wraps a ChatItemBinding for normal chat rows.
 */
public final class ChatItemViewHolder extends RecyclerView.ViewHolder {
    public final ChatItemBinding binding;

    public ChatItemViewHolder(ChatItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
