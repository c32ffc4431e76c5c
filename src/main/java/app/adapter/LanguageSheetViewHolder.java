/*
 * Holds a LinearIconTextBinding for LanguageSheetAdapter rows and passes its root to RecyclerView
 * as the row view.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fox.LinearIconTextBinding;

public final class LanguageSheetViewHolder extends RecyclerView.ViewHolder {

    public final LinearIconTextBinding binding;

    public LanguageSheetViewHolder(@NonNull LinearIconTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
