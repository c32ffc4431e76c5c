/*
 * Lists languages in the item_language_sheet layout. The row whose code equals currentLang gets a
 * check icon and the primary colour. A row tap hands its item to listener, and the adapter does
 * not update currentLang itself. Rows are matched by language code through
 * LanguageItemDiffCallback.
 */
package app.adapter;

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

import fox.LinearIconTextBinding;

public final class LanguageSheetAdapter extends ListAdapter<
        LanguageListItem, LanguageSheetViewHolder> {
    public LanguageSelectListener listener;

    /**
     * Compared with each item's getLang during bind. Setting it changes nothing on screen until
     * the rows are bound again, for example after the next submitList.
     */
    public String currentLang = "";

    public LanguageSheetAdapter() {
        super(new LanguageItemDiffCallback());
    }

    @NonNull
    @Override
    public LanguageSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_sheet, parent, false);
        // Views are looked up in order, check icon then name text, and id names the view that
        // failed in the exception below.
        int id = R.id.iv_check;
        ImageView checkIcon = ViewBindings.findChildViewById(view, id);
        if (checkIcon != null) {
            id = R.id.tv_language;
            TextView languageText = ViewBindings.findChildViewById(view, id);
            if (languageText != null) {
                return new LanguageSheetViewHolder(new LinearIconTextBinding(
                        (LinearLayout) view, checkIcon, languageText));
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageSheetViewHolder holder, int position) {
        LanguageListItem item = getItem(position);
        holder.binding.text.setText(item.getLangNameResId());
        boolean isCurrent = item.getLang().equals(currentLang);
        // GONE removes the check icon's space on rows that are not current.
        holder.binding.icon.setVisibility(isCurrent
                ? View.VISIBLE
                : View.GONE);
        holder.binding.text.setTextColor(holder.itemView.getContext().getColor(isCurrent
                ? R.color.ai_primary_color
                : R.color.ai_text_color));
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onLanguageChosen(item);
        });
    }
}
