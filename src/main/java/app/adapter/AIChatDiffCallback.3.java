/*
 * Matches chat rows across list updates by sid, and treats a matched row as unchanged only when
 * its message and its playing state both match.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.AIChatListItem;

public final class AiChatDiffCallback extends DiffUtil.ItemCallback<AIChatListItem> {

    @Override
    public boolean areItemsTheSame(@NonNull AIChatListItem oldItem, @NonNull AIChatListItem newItem) {
        return oldItem.getSid().equals(newItem.getSid());
    }

    @Override
    public boolean areContentsTheSame(@NonNull AIChatListItem oldItem, @NonNull AIChatListItem newItem) {
        // TextUtils.equals accepts null messages and counts two nulls as equal.
        return TextUtils.equals(oldItem.getMsg(), newItem.getMsg()) && (oldItem.isPlaying() == newItem.isPlaying());
    }
}
