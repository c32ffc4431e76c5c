/*
 * Matches device rows by MAC address and counts a matched row as unchanged when connection state
 * and name agree.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.DeviceListItem;

public final class DeviceDiffCallback extends DiffUtil.ItemCallback<DeviceListItem> {

    @Override
    public boolean areItemsTheSame(@NonNull DeviceListItem oldItem, @NonNull DeviceListItem newItem) {
        // A null MAC on the old item never matches, so such a row is removed and reinserted
        // instead of updated.
        if (oldItem.getMac() == null) {
            return false;
        }

        return oldItem.getMac().equals(newItem.getMac());
    }

    @Override
    public boolean areContentsTheSame(@NonNull DeviceListItem oldItem, @NonNull DeviceListItem newItem) {
        return (oldItem.isConnected() == newItem.isConnected() && oldItem.getDeviceName().equals(newItem.getDeviceName()));
    }
}
