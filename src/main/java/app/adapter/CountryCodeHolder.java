package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.PanelOneTextBinding;

/**
 * The class holds views of an item layout.
 */
public final class CountryCodeHolder extends RecyclerView.ViewHolder {
    public final PanelOneTextBinding binding;
    /**
     * The binding's root becomes the holder's item view for recycling.
     */
    public CountryCodeHolder(PanelOneTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
