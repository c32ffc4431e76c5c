package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.FourTextBinding;

/**
 * Holds a FourTextBinding; the holder's item view is its root.
 */
public final class AuthDeviceViewHolder extends RecyclerView.ViewHolder {
    public final FourTextBinding binding;

    public AuthDeviceViewHolder(FourTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
