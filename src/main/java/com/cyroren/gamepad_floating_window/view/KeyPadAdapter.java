/*
 * Binds each MapperInfo in the list to a mapper_button item and shows the gray picture when
 * MapperManager already has a centre for the item's first key. Long presses go to an optional
 * listener along with the item's current adapter position. The list is stored by reference, not
 * copied, so its owner must notify the adapter after changing it.
 */
package com.cyroren.gamepad_floating_window.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyroren.gamepad_floating_window.R;
import com.cyroren.gamepad_floating_window.model.MapperInfo;
import com.cyroren.gamepad_floating_window.model.MapperManager;

import java.util.List;

/**
 * The keys of the key pad: a key already placed on the mapping view shows its gray picture.
 */
public class KeyPadAdapter extends RecyclerView.Adapter<KeyPadAdapter.ViewHolder> {

    public interface OnItemLongClickListener {
        void onItemClickEvent(View view, int position);
    }

    private final List<MapperInfo> dataList;
    /**
     * Null until it is set; long presses are still consumed while it is null.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public KeyPadAdapter(List<MapperInfo> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mapper_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MapperInfo info = dataList.get(position);
        // Only the first key is checked; a non-null centre means the key is already on the mapping
        // view.
        boolean placed = MapperManager.getMapperCenterWithKey(info.keys.get(0)) != null;
        holder.keyImage.setImageResource(placed ? info.getGrayImage() : info.getImage());
        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows.
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                // getAdapterPosition() is read at press time rather than using the bound position,
                // so moves since binding are taken into account; it can be NO_POSITION (-1) while
                // the list is changing.
                onItemLongClickListener.onItemClickEvent(v, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView keyImage;

        ViewHolder(View itemView) {
            super(itemView);
            keyImage = itemView.findViewById(R.id.key_image);
        }
    }
}
