/*
 * Adds license authorization, scanned-device confirmation and voice permission prompts to the base
 * activity. authorize either finishes at once with a valid license, or shows a loading dialog and
 * queries the license, falling back to activation through LicenseQueryListener and
 * ActivationListener. Every successful path ends in finishAuth. A scanned code comes back through
 * scanLauncher into showAuthTip, whose confirm dialog hands off to DeviceAuthConfirmListener. Each
 * dialog is a single reused fragment, so every show path checks isAdded first and leaves a dialog
 * that is already showing as it is.
 */
package com.selviro.ai.ui.base;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBinding;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import pig.AiLogger;
import pig.MaskUtils;
import lion.StringUtils;
import pig.ToastHelper;

import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.ConfigHolder;
import rabbit.DeviceManagerHolder;
import rabbit.AudioRouteHolder;
import rabbit.ManagerHolder;

import sheep.LoadingDialogFragment;

import sheep.CommonDialogFragment;

public abstract class AuthBaseActivity<T extends ViewBinding> extends BaseActivity<T> {

    /**
     * Adding a fragment that is already added throws IllegalStateException, so every show of these
     * reused instances is guarded by isAdded.
     */
    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();
    public final CommonDialogFragment voiceDialog = new CommonDialogFragment();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity is started. The contract passes its Intent input straight through and delivers the
     * scanned string, or null, to showAuthTip.
     */
    public final ActivityResultLauncher scanLauncher;

    public AuthBaseActivity() {
        scanLauncher = registerForActivityResult(new ScanResultContract(), this::showAuthTip);
    }

    /** 网络不可用，或需要耳机但未连接时给出提示并返回 true */
    public final boolean checkConnectionBlocked() {

        // A missing ConnectivityManager is treated like having no network, so it falls through to
        // the blocking dialog.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

                // With a live network, the only other block is the earphone rule: when the config
                // demands earphones and the audio route reports none, a toast is shown and the
                // call counts as blocked.
                if (ConfigHolder.instance.earphoneRequired) {
                    if (!AudioRouteHolder.instance.isConnected()) {
                        ToastHelper.show(this, getString(R.string.use_earphone_tip));
                        return true;
                    }
                }
                return false;
            }
        }

        // The dialog has no cancel button and cannot be dismissed by cancelling. The method
        // returns true whether or not the dialog was newly shown.
        if (!tipDialog.isAdded()) {
            tipDialog.setCancelable(false);
            tipDialog.showCancel = false;
            tipDialog.title = getString(R.string.tip);
            tipDialog.message = getString(R.string.connect_tip);
            tipDialog.show(getSupportFragmentManager(), tag);
        }

        return true;
    }

    /**
     * Reads the current license, passes it to initSdk, and only then calls the callback, so
     * onSuccess always runs after initSdk has been called.
     */
    public void finishAuth(AuthCallback callback) {
        synchronized (ConfigHolder.instance) {
        }
        String license = AuthManagerHolder.instance.license;
        ManagerHolder.instance.initSdk(license);
        callback.onSuccess();

    }

    /**
     * When the license is not yet valid, the loading dialog stays up while the license is queried.
     * The listener chain hides it and then calls either finishAuth or showAuthResult.
     */
    public final void authorize(final AuthCallback callback) {

        AuthManager holder = AuthManagerHolder.instance;
        if (holder.isLicenseValid()) {
            finishAuth(callback);
        } else {
            showLoadingDialog();


            holder.queryLicense(new LicenseQueryListener(this, callback));
        }
    }

    public final void hideLoadingDialog() {
        // Dismissing may throw depending on the fragment's state. The error is logged and
        // swallowed, so listeners can hide the dialog unconditionally.
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            AiLogger.logError(tag, "hideLoadingDialog error");
        }
    }

    public final void showLoadingDialog() {
        if (loadingDialog.isAdded()) return;
        loadingDialog.setCancelable(false);
        try {
            // show throws IllegalStateException once the activity has saved its state; the failure
            // is only logged, so the dialog may simply not appear.
            loadingDialog.show(getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            AiLogger.logError(tag, "showLoadingDialog error");
        }
    }

    public final void showAuthTip(String deviceCode) {

        // A null or empty code, which includes a cancelled or failed scan, produces a failure
        // notice whose listener does nothing.
        if (StringUtils.isNullOrEmpty(deviceCode)) {
            String content = getString(R.string.auth_fail);
            if (!tipDialog.isAdded()) {
                tipDialog.setCancelable(false);
                tipDialog.showCancel = false;
                tipDialog.title = getString(R.string.tip);
                tipDialog.message = content;
                tipDialog.listener = new EmptyDialogListener();
                tipDialog.show(getSupportFragmentManager(), tag);
            }
        } else {

            // The listener is built before the isAdded check. If the confirm dialog is already
            // showing, this code is dropped and the earlier listener stays attached.
            DeviceAuthConfirmListener tip = new DeviceAuthConfirmListener(this, deviceCode);

            String mac = "";
            String deviceName = "";

            DeviceInfo deviceInfo = DeviceManagerHolder.instance.currentDevice;
            if (deviceInfo != null) {
                mac = deviceInfo.getMac();
                deviceName = deviceInfo.getDeviceName();
            }

            String content;

            if (confirmDialog.isAdded()) return;

            // The device name and MAC are shown only when both are non-empty. Otherwise the same
            // two format slots get the masked device id and then the raw device id.
            if (StringUtils.isNullOrEmpty(mac) || StringUtils.isNullOrEmpty(deviceName)) {
                content = getString(R.string.auth_device_confirm_tip, MaskUtils.mask(AuthManagerHolder.instance.deviceId), AuthManagerHolder.instance.deviceId);
            } else {
                content = getString(R.string.auth_device_confirm_tip, deviceName, mac);
            }
            confirmDialog.title = getString(R.string.tip);
            confirmDialog.message = content;
            confirmDialog.listener = tip;
            confirmDialog.show(getSupportFragmentManager(), tag);
        }

    }

    /**
     * Codes -1, 103 and 107, and any value not listed, use the generic failure text; 110 and 112
     * share one message. Nothing is shown if the tip dialog is already up.
     */
    public final void showAuthResult(int resultCode, String message) {
        StringBuilder tip = new StringBuilder();

        String reason;
        switch (resultCode) {
            case 0:
                reason = getString(R.string.auth_success);
                break;
            case -1:
                reason = getString(R.string.auth_fail);
                break;
            case 101:
                reason = getString(R.string.ai_activation_failed_license_invalid);
                break;
            case 102:
                reason = getString(R.string.ai_activation_failed_license_used);
                break;
            case 103:
                reason = getString(R.string.auth_fail);
                break;
            case 104:
                reason = getString(R.string.ai_activation_failed_param_incomplete);
                break;
            case 105:
                reason = getString(R.string.ai_activation_failed_expired);
                break;
            case 106:
                reason = getString(R.string.ai_activation_failed_license_format_error);
                break;
            case 107:
                reason = getString(R.string.auth_fail);
                break;
            case 108:
                reason = getString(R.string.ai_unbind_failed_already_bound);
                break;
            case 109:
                reason = getString(R.string.ai_unbind_failed_not_activated);
                break;
            case 110:
            case 112:
                reason = getString(R.string.ai_activation_failed_license_used_duplicate);
                break;
            case 111:
                reason = getString(R.string.ai_unbind_failed_remote_server_error);
                break;
            case 113:
                reason = getString(R.string.ai_activation_failed_header_data_error);
                break;
            case 114:
                reason = getString(R.string.ai_activation_failed_request_data_error);
                break;
            case 500:
                reason = getString(R.string.ai_activation_failed_network_error);
                break;
            case 501:
                reason = getString(R.string.ai_activation_failed_network_error_duplicate);
                break;
            case 502:
                reason = getString(R.string.ai_activation_failed_network_error_triple);
                break;
            default:
                reason = getString(R.string.auth_fail);
                break;
        }
        // For code 105 and message "m", the text is the expired reason, then "（105）" with
        // full-width parentheses, a newline, and "m". A null message is appended as "null".
        tip.append(reason)
            .append("（").append(resultCode).append("）\n")
            .append(message);

        if (tipDialog.isAdded()) return;
        tipDialog.setCancelable(false);
        tipDialog.showCancel = false;
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = tip.toString();
        tipDialog.listener = new EmptyDialogListener();
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Calls back at once when the permissions are already held. Otherwise it first asks for
     * consent in a cancelable dialog, and only the confirm button starts the system request.
     */
    public final void requestVoicePermission(PermissionCallback callback) {

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);

        // BLUETOOTH_CONNECT is a runtime permission only above API level R, so it is added and
        // checked only there.
        boolean isMade = Build.VERSION.SDK_INT > Build.VERSION_CODES.R;

        if (isMade) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        if (PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO)
                && (!isMade
                || (PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT)))) {
            callback.onGranted();
            return;
        }

        String tip = getString(R.string.voice_assistant_permission_prompt);
        PermissionConfirmListener confirmListener = new PermissionConfirmListener(this, permissions, callback);

        if (voiceDialog.isAdded()) return;

        voiceDialog.showCancel = true;
        voiceDialog.title = getString(R.string.tip);
        voiceDialog.message = tip;
        voiceDialog.listener = confirmListener;
        voiceDialog.show(getSupportFragmentManager(), tag);
    }

}
