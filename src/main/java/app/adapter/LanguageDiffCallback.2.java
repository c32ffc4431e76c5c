/*
 * Matches language rows across list updates by their lang value.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.LanguageListItem;

public final class LanguageDiffCallback extends DiffUtil.ItemCallback<LanguageListItem> {

    @Override
    public boolean areItemsTheSame(@NonNull LanguageListItem oldItem, @NonNull LanguageListItem newItem) {
        return oldItem.getLang().equals(newItem.getLang());
    }

    @Override
    public boolean areContentsTheSame(@NonNull LanguageListItem oldItem, @NonNull LanguageListItem newItem) {
        // Always false, so every matched row is rebound when a new list arrives.
        return false;
    }
}
