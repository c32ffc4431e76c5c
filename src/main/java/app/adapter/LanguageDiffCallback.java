/*
 * Both checks return false, so on each submit DiffUtil treats every old item as removed and every
 * new item as inserted.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.LanguageListItem;

public final class LanguageDiffCallback extends DiffUtil.ItemCallback<LanguageListItem> {
    @Override
    public boolean areItemsTheSame(@NonNull LanguageListItem oldItem
            , @NonNull LanguageListItem newItem) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(@NonNull LanguageListItem oldItem
            , @NonNull LanguageListItem newItem) {
        return false;
    }
}
