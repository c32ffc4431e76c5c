/*
 * Wraps a DeviceItemBinding and uses the view from getRoot() as the row, so binds reach its
 * children.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.DeviceItemBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final DeviceItemBinding binding;

    public DeviceViewHolder(DeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
