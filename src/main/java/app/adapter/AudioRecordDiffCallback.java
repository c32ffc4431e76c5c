/*
 * Matches audio record rows across list updates by their numeric id.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.AudioRecordListItem;

public final class AudioRecordDiffCallback extends DiffUtil.ItemCallback<AudioRecordListItem> {

    @Override
    public boolean areItemsTheSame(@NonNull  AudioRecordListItem oldItem, @NonNull AudioRecordListItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull AudioRecordListItem oldItem, @NonNull AudioRecordListItem newItem) {
        // Always false, so every matched row is rebound whenever a new list is submitted, even if
        // nothing in it changed.
        return false;
    }
}
