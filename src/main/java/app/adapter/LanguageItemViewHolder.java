/*
 * Holds a LinearIconsTextBinding for LanguageAdapter rows and passes its root to RecyclerView as
 * the row view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.LinearIconsTextBinding;

public final class LanguageItemViewHolder extends RecyclerView.ViewHolder {

    public final LinearIconsTextBinding binding;

    public LanguageItemViewHolder(@androidx.annotation.NonNull LinearIconsTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
