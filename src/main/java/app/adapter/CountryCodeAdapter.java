/*
 * Lists countries with their dialing codes and reports a tapped country to a listener. The
 * language of the displayed name is fixed when the adapter is built. Each bind writes the code and
 * the chosen name into a two-text holder created from ai_item_country_code.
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
import com.selviro.ai.data.CountryCodeAndPhoneCode;

import fox.ConstraintTwoTextBinding;

public final class CountryCodeAdapter extends ListAdapter {
    /**
     * This flag is final and set at construction, so switching between Chinese and English names
     * needs a new adapter.
     */
    public final boolean useChineseName;
    public CountryCodeListener listener;

    public CountryCodeAdapter(boolean useChineseName) {
        super(new CountryCodeDiffCallback());
        this.useChineseName = useChineseName;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_country_code, parent, false);
        // If tv_country_name or tv_phone_code is missing, the exception names whichever id was
        // looked up last.
        int id = R.id.tv_country_name;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.tv_phone_code;
            TextView phoneCode = ViewBindings.findChildViewById(view, id);
            if (phoneCode != null) {
                ConstraintTwoTextBinding binding = new ConstraintTwoTextBinding((ConstraintLayout) view, title, phoneCode);
                return new ConstraintTwoTextViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConstraintTwoTextViewHolder viewHolder = (ConstraintTwoTextViewHolder) holder;
        CountryCodeAndPhoneCode item = (CountryCodeAndPhoneCode) getItem(position);

        // The plus sign is added here, so a phone code of 44 is shown as "+44".
        viewHolder.binding.phoneCode.setText("+" + item.getPhoneCode());
        if (useChineseName) {
            viewHolder.binding.title.setText(item.getChineseName());
        } else {
            viewHolder.binding.title.setText(item.getEnglishName());
        }

        // Clicks before a listener is set are ignored. The item captured here is the one bound to
        // this position.
        viewHolder.binding.root.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onCountrySelected(item);
        });
    }
}
