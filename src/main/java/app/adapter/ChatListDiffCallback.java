/*
 * Matches chat rows across list updates by their id, compared with equals.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.ChatListItem;

public final class ChatListDiffCallback extends DiffUtil.ItemCallback<ChatListItem> {

    @Override
    public boolean areItemsTheSame(@NonNull ChatListItem oldItem, @NonNull ChatListItem newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ChatListItem oldItem, @NonNull ChatListItem newItem) {
        // Always false, so each matched row is rebound on every submitted list.
        return false;
    }
}
