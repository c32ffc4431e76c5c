/*
 * Rows match when their ids are equal, and contents are never reported equal. Each submit
 * therefore rebinds every row whose id persists and picks up changes in text or playing state.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.ChatListItem;

public final class ChatDiffCallback extends DiffUtil.ItemCallback<ChatListItem> {
    @Override
    public boolean areItemsTheSame(@NonNull ChatListItem oldItem, @NonNull ChatListItem newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ChatListItem oldItem
            , @NonNull ChatListItem newItem) {
        return false;
    }
}
