package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ChatRoleItemBinding;

/**
 * Wraps a ChatRoleItemBinding for Role.B chat rows.
 */
public final class ChatSpecialViewHolder extends RecyclerView.ViewHolder {
    public final ChatRoleItemBinding binding;

    public ChatSpecialViewHolder(ChatRoleItemBinding b) {
        super(b.root);
        this.binding = b;
    }
}
