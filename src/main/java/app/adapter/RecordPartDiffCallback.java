/*
 * Record part items match when their ids are equal, and their contents never count as equal, so
 * each submit rebinds every row whose id is still present.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.RecordPartListItem;

public final class RecordPartDiffCallback extends DiffUtil.ItemCallback<RecordPartListItem> {
    @Override
    public boolean areItemsTheSame(@NonNull RecordPartListItem oldItem
            , @NonNull RecordPartListItem newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull RecordPartListItem oldItem
            , @NonNull RecordPartListItem newItem) {
        return false;
    }
}
