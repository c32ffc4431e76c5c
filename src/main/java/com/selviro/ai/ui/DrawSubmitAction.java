/*
 * Handles a debounced tap on the drawing screen's submit control. If write storage permission is
 * missing where it applies, it shows the shared permission dialog with
 * AIDrawStoragePermissionCallback. Otherwise it checks the prompt text, stops the image model and
 * listening, and sends the text as a message.
 */
package com.selviro.ai.ui;

import android.os.Build;
import android.text.Editable;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import pig.DebouncedClickListener;
import lion.StringUtils;
import pig.ToastHelper;

public final class DrawSubmitAction extends DebouncedClickListener {

    public final AIDrawActivity activity;

    public DrawSubmitAction(AIDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // The prompt applies only up to API level 30, Android 11. On newer levels this branch is
        // skipped even when the permission is not granted.
        if (!PermissionX.isGranted(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT <= 30) {
            String prompt = activity.getString(R.string.storage_permission_write_prompt);
            AIDrawStoragePermissionCallback listener = new AIDrawStoragePermissionCallback(this);
            if (activity.permissionDialog.isAdded()) return;
            activity.permissionDialog.showCancel = true;
            activity.permissionDialog.title = activity.getString(R.string.tip);
            activity.permissionDialog.message = prompt;
            activity.permissionDialog.listener = listener;
            activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            Editable editable = activity.binding.etInput.getText();
            // A null Editable, or text that StringUtils.isNullOrEmpty rejects, only shows the
            // please-input toast and sends nothing.
            if (null == editable || StringUtils.isNullOrEmpty(editable.toString())) {
                ToastHelper.show(activity, activity.getString(R.string.please_input_draw));
                return;
            }
            activity.viewModel.llmService.imageModel.stop();
            activity.stopListening();
            String desc = editable.toString();
            activity.sendMessage(desc);
        }
    }
}
