/*
 * Lists devices in a RecyclerView, diffed by DeviceDiffCallback; each row's binding fills itself
 * from its item and forwards taps to the listener field.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.selviro.ai.data.DeviceListItem;

import binding.DeviceItemBinding;

public final class DeviceListAdapter extends ListAdapter<DeviceListItem, DeviceViewHolder> {

    public DeviceListAdapter() {
        super(new DeviceDiffCallback());
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DeviceItemBinding binding = DeviceItemBinding.inflate(inflater, parent);
        return new DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        DeviceListItem item = getItem(position);

        holder.binding.bind(getItem(position));

        // The listener is read at tap time, so it may be set or replaced after rows are bound; the
        // captured item is the one bound at that moment.
        holder.binding.rootLayout.setOnClickListener(view -> {
            if (listener == null) return;
            listener.onItemClick(item);
        });
        // Returning false leaves long presses unconsumed.
        holder.binding.getRoot().setOnLongClickListener(v -> {
            return false;
        });
    }

    public DeviceItemClickListener listener;
}
