/*
 * Renders authorized device entries in a RecyclerView, one fixed layout per row.
 * onCreateViewHolder checks each child view and fails with the first missing id. onBindViewHolder
 * fills in the name, the MAC, a status line with its status word colored, and a validity line,
 * then sends row clicks to the listener. The listener is looked up at click time and may be null,
 * in which case clicks do nothing.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.AuthDeviceInfoListItem;

import fox.FourTextBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for the list of authorized devices.
 */
public final class AuthDeviceAdapter extends ListAdapter {
    /**
     * Receives the clicked item. It is checked for null on every click.
     */
    public AuthDeviceClickListener listener;

    public AuthDeviceAdapter() {
        super(new AuthDeviceDiffCallback());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_device_auth_info, parent, false);
        // Each lookup overwrites id before its null test, so the exception after the nested checks
        // reports the exact view that was absent. cl_device_activation and iv_vip_bg are only
        // checked for presence and are not kept in FourTextBinding.
        int id = R.id.cl_device_activation;
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.iv_vip_bg;
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.tv_activation_status;
                TextView activationStatus = ViewBindings.findChildViewById(view, id);
                if (activationStatus != null) {
                    id = R.id.tv_device_mac;
                    TextView deviceMac = ViewBindings.findChildViewById(view, id);
                    if (deviceMac != null) {
                        id = R.id.tv_device_name;
                        TextView deviceName = ViewBindings.findChildViewById(view, id);
                        if (deviceName != null) {
                            id = R.id.tv_validity;
                            TextView validity = ViewBindings.findChildViewById(view, id);
                            if (validity != null) {
                                FourTextBinding binding = new FourTextBinding(
                                        (ConstraintLayout) view, activationStatus, deviceMac, deviceName, validity);
                                return new AuthDeviceViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuthDeviceViewHolder viewHolder = (AuthDeviceViewHolder) holder;
        AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) getItem(position);

        Context context = viewHolder.binding.root.getContext();

        viewHolder.binding.deviceName.setText(item.getName());
        // The MAC is inserted into the mac_format resource, so the wording around it comes from
        // that string.
        viewHolder.binding.deviceMac.setText(String.format(context.getString(R.string.mac_format), item.getMac()));

        // The same activated or expired word is put into the status line and then used as a
        // case-insensitive pattern to find where to color it. For example, if the formatted line
        // were "Status: Activated" with key "Activated", the match would run from 8 to 17 and that
        // range would get the activated color.
        String statusTxt = String.format(context.getString(R.string.activation_format),
                context.getString(item.isActivation() ? R.string.activated : R.string.expired));
        String key = context.getString(item.isActivation() ? R.string.activated : R.string.expired);
        int color = context.getColor(item.isActivation() ? R.color.ai_color_activated : R.color.ai_color_expired);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(statusTxt);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        Pattern pattern = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(statusTxt);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.binding.activationStatus.setText(spannableStringBuilder);

        // Permanent devices show the permanent label in place of their validity value.
        String validityTxt = String.format(context.getString(R.string.validity_format),
                item.isPermanent() ? context.getString(R.string.permanent) : item.getValidity());
        viewHolder.binding.validity.setText(validityTxt);

        viewHolder.binding.root.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onAuthDeviceClick(item);
        });
    }
}
