/*
 * Handles the user agreeing to save a browsed image. It shows the activity's tip dialog with the
 * write-permission reason and requests write-storage permission through PermissionX. On the
 * result, it dismisses the tip and copies the image into the gallery.
 */
package com.selviro.ai.ui;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import sheep.ConfirmListener;
import sheep.CommonDialogFragment;
import pig.ImageSaver;
import lion.StringUtils;
import pig.ToastHelper;

import java.io.File;
import java.util.List;

public final class ImageSavePermissionCallback implements ConfirmListener {
    public final ImageBrowseActivity activity;
    public ImageSavePermissionCallback(ImageBrowseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm() {
        String writePermissionTip = activity.getString(R.string.storage_permission_write_prompt);
        // The shared dialog is shown only if it is not already added, but the permission request
        // runs either way.
        if (!activity.tipDialog.isAdded()) {
            activity.tipDialog.title = activity.getString(R.string.permission_hint);
            CommonDialogFragment tipDialog = activity.tipDialog;
            tipDialog.message = writePermissionTip;
            tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
        PermissionX.init(activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(this::onPermissionResult);
    }
    public final void onPermissionResult(boolean success, List<String> granted, List<String> denied) {
        // The tip is dismissed whether the permission was granted or not.
        if (activity.tipDialog.isAdded()) {
            activity.tipDialog.dismiss();
        }
        if (success) {
            String path = activity.imageUri.getPath();
            // A null or empty path skips both the save and its toast.
            if (!StringUtils.isNullOrEmpty(path)) {
                ImageSaver.addToGallery(activity, new File(path));
                ToastHelper.show(activity, activity.getString(R.string.image_save_success_tip));
            }
        }
    }
    @Override
    public final void onCancel() {
    }
}
