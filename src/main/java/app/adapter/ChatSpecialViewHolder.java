/*
 * Row holder that ChatAdapter creates for view type 2 and fills in bindRoleItem.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.ChatItemBBinding;

/**
 * Wraps a ChatItemBBinding for Role.B chat rows.
 */
public final class ChatSpecialViewHolder extends RecyclerView.ViewHolder {
    public final ChatItemBBinding binding;

    public ChatSpecialViewHolder(ChatItemBBinding b) {
        // The binding's root serves as the row's item view.
        super(b.root);
        this.binding = b;
    }
}
