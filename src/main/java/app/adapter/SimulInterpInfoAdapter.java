/*
 * Lists SimulInterpInfoListItem rows, each showing its end time, diffed by
 * SimulInterpDiffCallback; tapping a row hands its item to the listener field. Holders wrap a
 * PanelOneTextBinding built by hand from the inflated layout.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.SimulInterpInfoListItem;

import fox.PanelOneTextBinding;
import pig.DateUtils;

public final class SimulInterpInfoAdapter extends ListAdapter<SimulInterpInfoListItem, CountryCodeHolder> {

    public SimulInterpInfoAdapter() {
        super(new SimulInterpDiffCallback());
    }

    @Override
    public CountryCodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemLayout = inflater.inflate(R.layout.ai_item_simul_interp_info, parent, false);
        // The binding's title field is the tv_time view; a layout without it fails at creation
        // with an exception naming tv_time.
        int id = R.id.tv_time;
        TextView title = (TextView) ViewBindings.findChildViewById(itemLayout, id);
        if (title == null) {
            String resourceName = itemLayout.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a LinearLayout or this cast fails.
        PanelOneTextBinding binding = new PanelOneTextBinding((LinearLayout) itemLayout, title);
        return new CountryCodeHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeHolder holder, int position) {
        SimulInterpInfoListItem item = getItem(position);
        holder.binding.title.setText(DateUtils.formatDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.binding.root.setOnClickListener(v -> {
            // The listener is read at tap time, so setting it after binding still takes effect;
            // while it is null, taps are ignored.
            if(listener == null) return;
            listener.onItemClick(item);
        });
    }

    public SimulInterpItemListener listener;
}
