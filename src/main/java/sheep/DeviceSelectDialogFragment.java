/*
 * Shows a device list in a RecyclerView, and a tap on a device makes it the current device.
 * setupDialogView reads devices once while the dialog is built, so later changes to the field are
 * not shown. A selection dismisses the dialog, builds a DeviceInfo from the item, updates the auth
 * device id and stores the info as the scanner's current device. onDestroyView clears callback and
 * devices, so both must be set again before each showing.
 */
package sheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapter.DeviceListAdapter;

import com.selviro.ai.R;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;
import core.DeviceListener;


import java.util.ArrayList;
import java.util.HashSet;

import rabbit.AuthManager;
import rabbit.AuthManagerHolder;

import rabbit.DeviceScanner;
import rabbit.DeviceManagerHolder;
import pig.AiLogger;
import lion.StringUtils;

public class DeviceSelectDialogFragment extends DialogFragment {
    /**
     * Acts as a gate: when null, selecting a device only dismisses the dialog and device state is
     * left unchanged.
     */
    public IndexSelectionListener callback;
    /**
     * Raw list handed to the adapter as-is; when null, the list starts empty.
     */
    public ArrayList devices;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        setupDialogView(builder);
        final AlertDialog dialog = builder.create();
        // Outside touches do not cancel, so the dialog stays open until a device is tapped or it
        // is closed some other way.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    public final void setupDialogView(AlertDialog.Builder builder) {
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_device_select, null, false);
        int missingId = R.id.msg_header_container;
        // missingId always tracks the current lookup, so the exception below names the first
        // required view that is missing.
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.rv_content;
            final RecyclerView rvContent = ViewBindings.findChildViewById(view, missingId);
            if (rvContent != null) {
                missingId = R.id.tv_msg_title;
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    final ConstraintLayout root = (ConstraintLayout) view;
                    builder.setView(root);

                    final DeviceListAdapter adapter = new DeviceListAdapter();
                    rvContent.setLayoutManager(new LinearLayoutManager(root.getContext()));
                    rvContent.setAdapter(adapter);
                    // Routes every row tap from the adapter to onDeviceSelected.
                    adapter.listener = item -> onDeviceSelected(item);

                    if (devices != null) {
                        adapter.submitList(devices);
                    }
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        callback = null;
        devices = null;
        // Restores cancelability after the view is torn down, alongside clearing the per-showing
        // fields.
        this.setCancelable(true);
    }

    public final void onDeviceSelected(DeviceListItem item) {
        // Dismisses before the callback check, so the dialog closes even when no callback is set.
        DeviceSelectDialogFragment.this.dismiss();
        if (callback == null) {
            return;
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setMac(item.getMac());
        deviceInfo.setDeviceName(item.getDeviceName());
        deviceInfo.setConnected(item.isConnected());

        DeviceScanner deviceManager = DeviceManagerHolder.instance;
        AuthManager authManager = AuthManagerHolder.instance;
        // Keep the auth device id in step with the selected device
        String mac = deviceInfo.getMac();
        // A null or empty MAC leaves the auth device id untouched, and an equal MAC skips the
        // write and the log. For example, picking "AA:BB" while deviceId is already "AA:BB"
        // changes nothing.
        if (!StringUtils.isNullOrEmpty(mac)) {
            if (!mac.equals(authManager.deviceId)) {
                AiLogger.logDebug("AuthManager", "setDeviceId ".concat(mac));
                authManager.deviceId = mac;
            }
        }

        // The current device is replaced even when the MAC was empty and the auth id was kept.
        deviceManager.currentDevice = deviceInfo;
        AiLogger.logInfo("DeviceManager", "notifyCurrentDeviceChange = " + deviceInfo);
        for (DeviceListener listener : (HashSet<DeviceListener>) deviceManager.listeners) {
            ((DeviceListener) listener).getClass();
        }
    }
}
