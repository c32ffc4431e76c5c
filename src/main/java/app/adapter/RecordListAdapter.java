/*
 * Lists saved audio records, with each row showing the title, the formatted duration and the add
 * date as yyyy-MM-dd. A tap goes to onItemClick and a long press goes to showDeleteConfirm.
 * showDeleteConfirm uses the host's activity to show its shared confirmation dialog, bound to the
 * pressed record. Both handlers do nothing while host is null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.ui.RecordDeleteListener;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordListHolder;

import fox.PanelThreeTextBinding;
import pig.DateUtils;

/**
 * Adapter for displaying the list of audio records.
 */
public final class RecordListAdapter extends ListAdapter {
    /**
     * Gives access to the RecordListActivity whose confirmDialog, fragment manager and tag the
     * delete prompt uses.
     */
    public RecordListHolder host;

    public RecordListAdapter() {
        super(new AudioRecordDiffCallback());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_audio_record, parent, false);
        int id = R.id.tv_duration;
        TextView durationView = ViewBindings.findChildViewById(view, id);
        if (durationView != null) {
            id = R.id.tv_time;
            TextView timeView = ViewBindings.findChildViewById(view, id);
            if (timeView != null) {
                id = R.id.tv_title;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    PanelThreeTextBinding binding =
                            new PanelThreeTextBinding((ConstraintLayout) view, durationView, timeView, titleView);
                    return new PanelThreeViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PanelThreeViewHolder viewHolder = (PanelThreeViewHolder) holder;
        AudioRecordListItem item = (AudioRecordListItem) getItem(position);
        viewHolder.binding.titleView.setText(item.getTitle());
        viewHolder.binding.durationView.setText(DateUtils.formatDuration(item.getDuration()));
        // addTime is formatted by DateUtils with the pattern yyyy-MM-dd, so only the day is shown,
        // not the time of day.
        viewHolder.binding.timeView.setText(DateUtils.formatDate(item.getAddTime(), "yyyy-MM-dd"));
        viewHolder.binding.root.setOnClickListener(v -> onItemClick(item, v));
        // The boolean from showDeleteConfirm decides whether the long press is consumed.
        viewHolder.binding.root.setOnLongClickListener(v -> showDeleteConfirm(item, v));
    }

    /**
     * Present confirmation dialog for deletion.
     *
     * @param item  data item
     * @param v     View instance
     * @return true if a host is set
     */
    public final boolean showDeleteConfirm(AudioRecordListItem item, View v) {
        if (host == null) {
            return false;
        }

        // This local variable shadows the field and refers to the activity, not the holder.
        RecordListActivity host = this.host.activity;
        // All rows share this one dialog instance. It is configured and shown only while it is not
        // added, which avoids adding the same fragment twice. A second long press while it is open
        // changes nothing.
        if (!host.confirmDialog.isAdded()) {
            host.confirmDialog.title = host.getString(R.string.tip);
            host.confirmDialog.setCancelable(true);
            host.confirmDialog.message = host.getString(R.string.delete_confirm_tip);
            // RecordDeleteListener receives the activity and the pressed item, which ties the
            // confirmation to this record.
            host.confirmDialog.listener = new RecordDeleteListener(host, item);
            host.confirmDialog.show(host.getSupportFragmentManager(), host.tag);
        }
        // true is returned even when the dialog was already showing, so the long press is still
        // consumed.
        return true;
    }

    /**
     * Handle click event on an item.
     *
     * @param item         data item
     * @param v            View instance
     */
    public final void onItemClick(AudioRecordListItem item, View v) {
        if (host == null) {
            return;
        }

        item.getId();
    }
}
