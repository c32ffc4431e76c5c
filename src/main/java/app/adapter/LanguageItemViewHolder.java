package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.AiItemLangBinding;

/**
 * Holds the area icon, selection mark and name binding for LanguageAdapter rows.
 */
public final class LanguageItemViewHolder extends RecyclerView.ViewHolder {

    public final AiItemLangBinding binding;

    public LanguageItemViewHolder(@androidx.annotation.NonNull AiItemLangBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
