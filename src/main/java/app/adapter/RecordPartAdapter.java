/*
 * Lists the parts of one record, with each row showing a part's text and its time formatted as a
 * duration. The row layout ai_item_record_part must have a LinearLayout root with tv_src and
 * tv_time children. Rows take no action when tapped.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.RecordPartListItem;

import fox.PanelTwoTextBinding;
import pig.DateUtils;

/**
 * Adapter for listing the parts of a record.
 */
public final class RecordPartAdapter extends ListAdapter {

    public RecordPartAdapter() {
        super(new RecordPartDiffCallback());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_record_part, parent, false);
        // A missing tv_src or tv_time raises a NullPointerException naming that id.
        int id = R.id.tv_src;
        TextView srcView = ViewBindings.findChildViewById(view, id);
        if (srcView != null) {
            id = R.id.tv_time;
            TextView timeView = ViewBindings.findChildViewById(view, id);
            if (timeView != null) {
                PanelTwoTextBinding binding = new PanelTwoTextBinding((LinearLayout) view, srcView, timeView);
                return new RecordPartViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordPartListItem item = (RecordPartListItem) getItem(position);
        RecordPartViewHolder viewHolder = (RecordPartViewHolder) holder;
        // The part's time goes through DateUtils.formatDuration, the same formatter the record
        // list uses for whole-record durations.
        viewHolder.binding.subtitle.setText(DateUtils.formatDuration(item.getTime()));
        viewHolder.binding.title.setText(item.getData());
        viewHolder.binding.root.setOnClickListener(v -> {
            // Clicks on a part are consumed without further action.
        });
    }
}
