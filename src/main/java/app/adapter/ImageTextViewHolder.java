/*
 * Keeps an ImageTextItemBinding and uses its root as the row view, so binds reach child views
 * directly.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.ImageTextItemBinding;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {

    public final ImageTextItemBinding binding;

    public ImageTextViewHolder(ImageTextItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
