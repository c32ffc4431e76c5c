/*
 * Saves a generated drawing to the gallery, first asking for write-storage permission where the
 * platform still needs it. When the permission is missing, it reuses the activity's shared tip
 * dialog to explain the request and passes the confirm choice, with the item, to
 * AIDrawSavePermission. Otherwise it copies the file and shows a toast.
 */
package com.selviro.ai.ui;

import android.os.Build;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;
import com.selviro.ai.data.AIChatListItem;

import sheep.CommonDialogFragment;
import pig.ImageSaver;
import pig.ToastHelper;

import java.io.File;

public final class AIDrawSaveHandler {

    public final AIDrawActivity activity;

    public AIDrawSaveHandler(AIDrawActivity activity) {
        this.activity = activity;
    }

    public final void saveImage(AIChatListItem item) {
        // The prompt appears only on API 30 or lower when the permission is not yet granted; newer
        // versions go straight to saving.
        if (!PermissionX.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            String writePermissionTip = activity.getString(R.string.storage_permission_write_prompt);
            AIDrawSavePermission callback = new AIDrawSavePermission(this, item);
            // If the shared dialog is already showing, the click ends here without saving.
            if (activity.tipDialog.isAdded()) {
                return;
            }
            CommonDialogFragment tipDialog = activity.tipDialog;
            tipDialog.showCancel = true;
            tipDialog.title = activity.getString(R.string.tip);
            tipDialog.message = writePermissionTip;
            tipDialog.listener = callback;
            tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            ImageSaver.addToGallery(activity, new File(item.getFilePath()));
            ToastHelper.show(activity, activity.getString(R.string.image_save_success_tip));
        }
    }
}
