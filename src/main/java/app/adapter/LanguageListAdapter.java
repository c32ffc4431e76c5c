/*
 * Lists selectable languages, with each row showing an area image and the language name, both
 * taken from resource ids. The selected entry is drawn in the primary color. Row clicks go to the
 * listener if one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;

import fox.LinearImageTextBinding;

/**
 * Adapter for the list of languages.
 */
public final class LanguageListAdapter extends ListAdapter {
    public LanguageClickListener listener;

    public LanguageListAdapter() {
        super(new LanguageDiffCallback());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        // The root must be a LinearLayout holding iv_area and tv_language. A missing child raises
        // a NullPointerException naming its id.
        int id = R.id.iv_area;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.tv_language;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                LinearImageTextBinding binding = new LinearImageTextBinding((LinearLayout) view, icon, text);
                return new LinearImageViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearImageViewHolder viewHolder = (LinearImageViewHolder) holder;
        LanguageListItem item = (LanguageListItem) getItem(position);

        viewHolder.binding.icon.setImageResource(item.getAreaImageResId());

        Context context = viewHolder.binding.text.getContext();
        // setText with an int resolves the string resource, so the item carries resource ids
        // rather than display text.
        viewHolder.binding.text.setText(item.getLangNameResId());
        // The color is set on every bind, for both cases, so a recycled row never keeps the
        // highlight of an item that was selected before.
        viewHolder.binding.text.setTextColor(context.getColor(item.getIsSelect() ? R.color.ai_primary_color : R.color.ai_text_color));

        // With no listener, the click does nothing.
        viewHolder.binding.root.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onLanguageClick(item);
        });
    }
}
