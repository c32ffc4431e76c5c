/*
 * Asks whether to switch license by scanning, unless the settings screen is not ready or the
 * fallback dialog is already added. The dialog's confirm button gets the scanning label, and
 * CameraPermissionListener handles the answer by leading on to the camera check and QR scan.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

public final class LicenseScanAction implements SimpleAction {

    public final SettingsActivity activity;

    public LicenseScanAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isNotReady()) {
            return;
        }
        if (activity.fallbackDialog.isAdded()) {
            return;
        }
        activity.fallbackDialog.title = activity.getString(R.string.tip);
        activity.fallbackDialog.message = activity.getString(R.string.ai_switch_license_tip);
        activity.fallbackDialog.confirmText = activity.getString(R.string.ai_scanning);
        activity.fallbackDialog.listener = new CameraPermissionListener(activity);
        activity.fallbackDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }
}
