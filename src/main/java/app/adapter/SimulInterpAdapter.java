/*
 * Shows SimulInterpListItem rows, each with a formatted duration, source text and translation,
 * diffed by SimulInterpDiffCallback2. Holders are built by inflating the layout and looking up its
 * three text views by hand, and creation fails at once if one is absent.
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
import com.selviro.ai.data.SimulInterpListItem;

import fox.PanelThreeTextLinearBinding;
import pig.DateUtils;

public final class SimulInterpAdapter extends ListAdapter<SimulInterpListItem, SimulInterpViewHolder> {

    public SimulInterpAdapter() {
        super(new SimulInterpDiffCallback2());
    }

    @Override
    public SimulInterpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed so the layout's params still apply.
        View itemLayout = inflater.inflate(R.layout.ai_item_simul_interp, parent, false);
        // id 记录当前查找的控件，找不到时用于报错
        int id = R.id.tv_src;
        // Lookups are nested so that id always names the first view not found; for example, with
        // tv_src present but tv_time absent, the exception below names tv_time.
        TextView tvSrc = (TextView) ViewBindings.findChildViewById(itemLayout, id);
        if (tvSrc != null) {
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(itemLayout, id);
            if (tvTime != null) {
                id = R.id.tv_trans;
                TextView tvTrans = (TextView) ViewBindings.findChildViewById(itemLayout, id);
                if (tvTrans != null) {
                    // The layout's root must be a LinearLayout or this cast fails; the constructor
                    // takes the views in the order root, source, time, translation.
                    PanelThreeTextLinearBinding binding = new PanelThreeTextLinearBinding((LinearLayout) itemLayout, tvSrc, tvTime, tvTrans);

                    return  new SimulInterpViewHolder(binding);
                }
            }
        }
        String resourceName = itemLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull SimulInterpViewHolder holder, int position) {
        SimulInterpListItem item = getItem(position);

        holder.binding.tvTime.setText(DateUtils.formatDuration(item.getDuration()));
        holder.binding.tvSrc.setText(item.getSrc());
        holder.binding.tvTrans.setText(item.getTran());
        holder.binding.root.setOnClickListener(v -> {

        });
    }
}
