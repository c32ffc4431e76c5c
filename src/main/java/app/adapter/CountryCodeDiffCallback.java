package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

public final class CountryCodeDiffCallback extends DiffUtil.ItemCallback<CountryCodeAndPhoneCode> {

    @Override
    public boolean areItemsTheSame(@NonNull CountryCodeAndPhoneCode oldItem, @NonNull CountryCodeAndPhoneCode newItem) {
        // Phone code alone identifies an item, so two countries sharing a code count as the same
        // item.
        return oldItem.getPhoneCode().equals(newItem.getPhoneCode());
    }

    @Override
    public boolean areContentsTheSame(@NonNull CountryCodeAndPhoneCode oldItem, @NonNull CountryCodeAndPhoneCode newItem) {
        // Equal items keep their binding; any other matched item is rebound after a list change.
        return oldItem.equals(newItem);
    }
}
