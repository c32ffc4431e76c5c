/*
 * Tells DiffUtil that two chat items are the same entry when their sid values are equal. Their
 * content counts as unchanged when the message text matches, compared with null-tolerant
 * TextUtils.equals, and the playing flag matches too. No other field is compared, so a change in
 * another field alone does not rebind the row.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.AIChatListItem;

public final class ChatImageDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        AIChatListItem oldItem = (AIChatListItem) oldObject;
        AIChatListItem newItem = (AIChatListItem) newObject;
        return oldItem.getSid().equals(newItem.getSid());
    }

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        AIChatListItem oldItem = (AIChatListItem) oldObject;
        AIChatListItem newItem = (AIChatListItem) newObject;
        return TextUtils.equals(oldItem.getMsg(), newItem.getMsg()) && oldItem.isPlaying() == newItem.isPlaying();
    }
}
