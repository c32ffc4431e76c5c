/*
 * Handles the confirm step before saving a generated image. It shows the activity's shared
 * permission-explanation dialog and asks for write access to external storage through PermissionX.
 * On the result it closes that dialog and, if access was granted, adds the item's file to the
 * gallery and shows a success toast. The dialog object is reused across calls, so each show and
 * dismiss is guarded by its isAdded state.
 */
package com.selviro.ai.ui;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;

import java.io.File;
import java.util.List;

import pig.ImageSaver;
import pig.ToastHelper;
import sheep.ConfirmListener;

public final class AIDrawSavePermission implements ConfirmListener {
    public final AIDrawSaveHandler holder;
    public final AIChatListItem item;

    public AIDrawSavePermission(AIDrawSaveHandler holder, AIChatListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        AIDrawActivity activity = holder.activity;
        String message = activity.getString(R.string.storage_permission_write_prompt);
        if (!activity.permissionDialog.isAdded()) {
            activity.permissionDialog.title = activity.getString(R.string.permission_hint);
            activity.permissionDialog.message = message;
            activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
        // The request starts whether or not the dialog was already showing, and the result
        // callback is handed the item stored at construction.
        PermissionX.init(holder.activity)
            .permissions("android.permission.WRITE_EXTERNAL_STORAGE")
            .request((allGranted, grantedList, deniedList) -> onStoragePermissionResult(item, allGranted, grantedList, deniedList));
    }

    /**
     * Cancelling requests nothing and saves nothing.
     */
    @Override
    public void onCancel() {
    }

    public void onStoragePermissionResult(AIChatListItem item, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        AIDrawActivity activity = holder.activity;
        // Dismissal runs before the grant check, so the explanation closes on both grant and
        // denial.
        if (activity.permissionDialog.isAdded()) {
            activity.permissionDialog.dismiss();
        }
        if (allGranted) {
            ImageSaver.addToGallery(activity, new File(item.getFilePath()));
            ToastHelper.show(activity, activity.getString(R.string.image_save_success_tip));
        }
    }
}
