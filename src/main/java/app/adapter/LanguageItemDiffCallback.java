/*
 * Matches language items by equal getLang values and never reports their contents as equal.
 * LanguageAdapter and LanguageSheetAdapter therefore rebind every persisting row on each submit.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.LanguageListItem;

public final class LanguageItemDiffCallback extends DiffUtil.ItemCallback<LanguageListItem> {
    @Override
    public boolean areItemsTheSame(@NonNull LanguageListItem oldItem
            , @NonNull LanguageListItem newItem) {
        return oldItem.getLang().equals(newItem.getLang());
    }

    @Override
    public boolean areContentsTheSame(@NonNull LanguageListItem oldItem
            , @NonNull LanguageListItem newItem) {
        return false;
    }
}
