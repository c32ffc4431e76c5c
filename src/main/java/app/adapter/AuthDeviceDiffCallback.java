/*
 * Both checks always return false. DiffUtil therefore never pairs an old item with a new one and
 * reports each submit as removing every old row and inserting every new one.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.AuthDeviceInfoListItem;

public final class AuthDeviceDiffCallback extends DiffUtil.ItemCallback<AuthDeviceInfoListItem> {
    @Override
    public boolean areItemsTheSame(@NonNull AuthDeviceInfoListItem oldItem
            , @NonNull AuthDeviceInfoListItem newItem) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(@NonNull AuthDeviceInfoListItem oldItem
            , @NonNull AuthDeviceInfoListItem newItem) {
        return false;
    }
}
