/*
 * Tells DiffUtil how AI chat items compare: rows match when their sids are equal, and contents
 * never count as equal, so every matched row is rebound on each submit.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.AIChatListItem;

public final class AiChatDiffCallback extends DiffUtil.ItemCallback<AIChatListItem> {
    @Override
    public boolean areItemsTheSame(@NonNull AIChatListItem oldItem
            , @NonNull AIChatListItem newItem) {
        return oldItem.getSid().equals(newItem.getSid());
    }

    @Override
    public boolean areContentsTheSame(@NonNull AIChatListItem oldItem
            , @NonNull AIChatListItem newItem) {
        return false;
    }
}
