/*
 * Lists languages with an area icon, a name and a selection mark, built from the ai_item_lang
 * layout. Each item's getIsSelect flag sets the name colour and the mark, and a row tap passes the
 * item to listener. Rows are matched by language code through LanguageItemDiffCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;

import fox.LinearIconsTextBinding;

public final class LanguageAdapter extends ListAdapter<LanguageListItem,LanguageItemViewHolder> {

    /**
     * Row taps do nothing while this is null.
     */
    public LanguageClickListener listener;

    public LanguageAdapter() {
        super(new LanguageItemDiffCallback());
    }

    @NonNull
    @Override
    public LanguageItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lang, parent, false);
        // The three views are checked in order, and id tracks the one being looked up, so a failed
        // lookup throws with that view's resource name.
        int id = R.id.iv_area;
        ImageView areaIcon = ViewBindings.findChildViewById(view, id);
        if (areaIcon != null) {
            id = R.id.iv_selected;
            ImageView selectedIcon = ViewBindings.findChildViewById(view, id);
            if (selectedIcon != null) {
                id = R.id.tv_language;
                TextView languageText = ViewBindings.findChildViewById(view, id);
                if (languageText != null) {
                    return new LanguageItemViewHolder(new LinearIconsTextBinding(
                            (LinearLayout) view, areaIcon, selectedIcon, languageText));
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageItemViewHolder holder, int position) {
        LanguageListItem item = getItem(position);
        holder.binding.areaIcon.setImageResource(item.getAreaImageResId());
        final Context context = holder.binding.text1.getContext();
        holder.binding.text1.setText(item.getLangNameResId());
        // Selected rows get the primary colour and a visible mark. Other rows get the text colour
        // and an INVISIBLE mark, which still holds its space.
        holder.binding.text1.setTextColor(context.getColor(item.getIsSelect()
                ? R.color.ai_primary_color
                : R.color.ai_text_color));
        holder.binding.selectedIcon.setVisibility(item.getIsSelect()
                ? View.VISIBLE
                : View.INVISIBLE);
        // The click listener captures this item, and rebinding a recycled row replaces it.
        holder.binding.root.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onLanguageClick(item);
        });
    }
}
